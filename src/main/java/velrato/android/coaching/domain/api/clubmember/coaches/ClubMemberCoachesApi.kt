package velrato.android.coaching.domain.api.clubmember.coaches

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.PUT
import retrofit2.http.Path

/** The coaches assigned to a club member; a coach is named by the coach's own member id. */
interface ClubMemberCoachesApi {

    @PUT("v1/club/{club_id}/member/{member_id}/coaches/{coach_member_id}")
    suspend fun assignCoach(
        @Path("club_id") clubId: Long,
        @Path("member_id") memberId: Long,
        @Path("coach_member_id") coachMemberId: Long
    ): Response<ResponseBody>

    @DELETE("v1/club/{club_id}/member/{member_id}/coaches/{coach_member_id}")
    suspend fun deleteCoach(
        @Path("club_id") clubId: Long,
        @Path("member_id") memberId: Long,
        @Path("coach_member_id") coachMemberId: Long
    ): Response<ResponseBody>
}
