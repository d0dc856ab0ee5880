package velrato.android.coaching.domain.api.clubmember

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import okhttp3.ResponseBody
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.common.domain.api.clubmember.requestbody.ClubMemberJsonRequestBody
import velrato.android.common.domain.api.clubmember.response.PostMemberApiResponse

/** The members of a club, as a coach of the club manages them. */
interface ClubMemberApi {

    /**
     * Creates a member of the club; with createUser 1 the server also makes the member's account,
     * which stays pending until the member activates it.
     */
    @POST("v1/club/{club_id}/member")
    suspend fun createMember(
        @Path("club_id") clubId: Long,
        @Body body: ClubMemberJsonRequestBody,
        @Query("create_user") createUser: Long
    ): Response<PostMemberApiResponse>

    /** Changes a member of the club (as the coach edits it, e.g. its pro status and dates). */
    @PUT("v1/club/{club_id}/member/{member_id}")
    suspend fun updateMember(
        @Path("club_id") clubId: Long,
        @Path("member_id") memberId: Long,
        @Body body: ClubMemberJsonRequestBody
    ): Response<ResponseBody>
}
