/*
 * Retrofit suspend calls for groups. Each returns the raw Response, so callers check the status
 * themselves; group_id fills the {group_id} placeholder of the path.
 */
package velrato.android.common.domain.api.group

import retrofit2.Response
import velrato.android.common.domain.api.socialupdate.response.UserCompactResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.common.domain.api.group.jsonmodel.GroupJoinRequestBody
import velrato.android.common.domain.api.group.response.GroupApiResponse
import velrato.android.common.domain.api.group.response.GroupDetailApiResponse

/** The groups of the user's club: the joined ones, one group, a search, and joining or leaving (join 1 or 0). */
interface GroupApiClient {

    @GET("v1/group/joined")
    suspend fun getGroupJoined(@Query("club_id") clubId: Long): Response<GroupApiResponse>

    /**
     * Response<Void> means no reply body is read. The choice to join or leave travels in the
     * request body, and act_as_club goes as a query parameter.
     */
    @PUT("v1/group/{group_id}/join")
    suspend fun joinGroup(
        @Path("group_id") groupId: Long,
        @Query("act_as_club") actAsClub: Long,
        @Body requestBody: GroupJoinRequestBody
    ): Response<Void>

    @GET("v1/group/{group_id}")
    suspend fun getGroupDetail(@Path("group_id") groupId: Long, @Query("club_id") clubId: Long): Response<GroupDetailApiResponse>

    @GET("v1/group/{group_id}/members")
    suspend fun getGroupMembers(@Path("group_id") groupId: Long): Response<UserCompactResponse>

    @GET("v0/group")
    suspend fun searchGroup(
        @Query("search") query: String?,
        @Query("max_results") maxResults: Int,
        @Query("page") page: Int,
        @Query("club_id") clubId: Long,
        @Query("act_as_club") actAsClub: Long
    ): Response<GroupApiResponse>
}
