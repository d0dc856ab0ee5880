package velrato.android.common.domain.api.group

import velrato.android.common.domain.api.group.response.GroupApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The groups of the user's clubs. */
interface GroupApiClient {

    /** The groups whose name holds [query] (all when null), a page of [maxResults] at a time. */
    @GET("v0/group")
    suspend fun searchGroup(
        @Query("search") query: String?,
        @Query("max_results") maxResults: Int,
        @Query("page") page: Int,
        @Query("club_id") clubId: Long,
        @Query("act_as_club") actAsClub: Long
    ): Response<GroupApiResponse>

    /** The groups of [clubId] the user joined. */
    @GET("v0/group/joined")
    suspend fun getGroupJoined(@Query("club_id") clubId: Long): Response<GroupApiResponse>
}
