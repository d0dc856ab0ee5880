package velrato.android.common.domain.api.message

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import velrato.android.common.domain.api.group.response.GroupMessageListGetResponse

/** The messages posted in a group, newest first, a page at a time; likes are as seen by [userId]. */
interface MessageApiClient {

    @GET("v0/message")
    suspend fun getGroupMessages(
        @Query("group_id") groupId: Int,
        @Query("user_id") userId: Int,
        @Query("max_results") maxResults: Int,
        @Query("page") page: Int
    ): Response<GroupMessageListGetResponse>
}
