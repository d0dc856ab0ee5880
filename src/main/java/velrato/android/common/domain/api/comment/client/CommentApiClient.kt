/*
 * Declares Retrofit endpoints for reading, adding and liking comments. Each call suspends and
 * returns the raw Response, so callers check the status themselves. Paths are resolved against the
 * client's base URL.
 */
package velrato.android.common.domain.api.comment.client

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.common.domain.api.comment.jsonmodel.CommentResponse
import velrato.android.common.domain.api.comment.requestbody.CommentLikeRequestBody
import velrato.android.common.domain.api.comment.requestbody.CommentRequestBody

/** The comments of a message or a social update: read (at most [limit]), add, and like one (like 1 or 0). */
interface CommentApiClient {

    /**
     * For example, getCommentsFromMessage(12, 20) requests v0/message/12/comment?max_results=20.
     */
    @GET("v0/message/{message_id}/comment")
    suspend fun getCommentsFromMessage(@Path("message_id") messageId: Int, @Query("max_results") limit: Int): Response<CommentResponse>

    @GET("v0/update/{update_id}/comment")
    suspend fun getCommentsFromSocialUpdate(@Path("update_id") updateId: Int, @Query("max_results") limit: Int): Response<CommentResponse>

    /**
     * Adding uses PUT with the body converted to JSON, and the answer is a CommentResponse.
     */
    @PUT("v0/message/{message_id}/comment")
    suspend fun sendMessageComment(@Path("message_id") messageId: Int, @Body commentBody: CommentRequestBody): Response<CommentResponse>

    @PUT("v0/update/{update_id}/comment")
    suspend fun sendSocialUpdateComment(@Path("update_id") updateId: Long, @Body commentBody: CommentRequestBody): Response<CommentResponse>

    /**
     * The answer has no body to read, only its status.
     */
    @PUT("v0/comment/{comment_id}/like")
    suspend fun likeComment(@Path("comment_id") commentId: Long, @Body body: CommentLikeRequestBody): Response<Void>
}
