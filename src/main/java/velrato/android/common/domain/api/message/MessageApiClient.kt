package velrato.android.common.domain.api.message

import velrato.android.common.domain.api.message.requestbody.MessagePutRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.common.domain.api.group.response.GroupMessageListGetResponse
import velrato.android.common.domain.api.message.respone.FullMessageResponse

/** The messages posted in a group, newest first, a page at a time; likes are as seen by [userId]. */
interface MessageApiClient {

    @GET("v0/message")
    suspend fun getGroupMessages(
        @Query("group_id") groupId: Int,
        @Query("user_id") userId: Int,
        @Query("max_results") maxResults: Int,
        @Query("page") page: Int
    ): Response<GroupMessageListGetResponse>

    /** Posts a message on the timeline of [targetUserId] (the poster's own for a timeline post). */
    @PUT("v0/message")
    suspend fun postMessageToUser(
        @Body messageBody: MessagePutRequestBody,
        @Query("target_user_id") targetUserId: Int,
        @Query("user_id") userId: Int
    ): Response<Void>

    /** Posts a message in the group [groupId]. */
    @PUT("v0/message")
    suspend fun postMessageToGroup(
        @Body messageBody: MessagePutRequestBody,
        @Query("group_id") groupId: Int,
        @Query("user_id") userId: Int
    ): Response<Void>

    @GET("v0/message/{message_id}")
    suspend fun getMessage(@Path("message_id") messageId: Int): Response<ResponseBody>

    @GET("v0/message/{message_id}/full")
    suspend fun getFullMessage(@Path("message_id") messageId: Int): Response<FullMessageResponse>

    @DELETE("v0/message/{message_id}")
    suspend fun deleteMessage(@Path("message_id") messageId: Long): Response<Void>
}
