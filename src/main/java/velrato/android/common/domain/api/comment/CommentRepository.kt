/*
 * Fetches, posts and likes comments through the Retrofit comment client in suspend calls.
 * executeAndMapList from ApiRepository runs each call and turns the CommentJsonModel items into
 * Comment through the mapper property. Liking goes through executeApiCallVoid and maps nothing.
 * Both injected fields are assigned after construction, so they must be set before any call.
 */
package velrato.android.common.domain.api.comment

import velrato.android.common.data.Mapper
import velrato.android.common.data.api.ApiRepository
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.comment.jsonmodel.CommentJsonModel
import velrato.android.common.domain.api.comment.requestbody.CommentLikeRequestBody
import velrato.android.common.domain.api.comment.requestbody.CommentRequestBody
import velrato.android.common.domain.model.comment.Comment
import velrato.android.common.domain.model.comment.CommentMapper
import javax.inject.Inject

/** The comments of messages and social updates; sending one answers with the post's comments. */
class CommentRepository @Inject constructor() : ApiRepository<CommentJsonModel, Comment>() {

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    @Inject
    lateinit var commentMapper: CommentMapper

    /**
     * Reads commentMapper on each access. A lateinit field that has not been set throws
     * UninitializedPropertyAccessException.
     */
    override val mapper: Mapper.JsonModelMapper<CommentJsonModel, Comment>
        get() = commentMapper

    /**
     * The limit is passed on as the server's max_results parameter.
     */
    suspend fun getCommentsFromMessage(messageId: Int, limit: Int): ApiResult<List<Comment>> =
        executeAndMapList { retrofitApiClient.commentApiClient.getCommentsFromMessage(messageId, limit) }

    suspend fun getCommentsFromSocialUpdate(updateId: Int, limit: Int): ApiResult<List<Comment>> =
        executeAndMapList { retrofitApiClient.commentApiClient.getCommentsFromSocialUpdate(updateId, limit) }

    suspend fun sendMessageComment(messageId: Int, commentBody: CommentRequestBody): ApiResult<List<Comment>> =
        executeAndMapList { retrofitApiClient.commentApiClient.sendMessageComment(messageId, commentBody) }

    /**
     * Social update ids are Long here but Int in getCommentsFromSocialUpdate, so large ids can
     * only be used for sending.
     */
    suspend fun sendSocialUpdateComment(updateId: Long, commentBody: CommentRequestBody): ApiResult<List<Comment>> =
        executeAndMapList { retrofitApiClient.commentApiClient.sendSocialUpdateComment(updateId, commentBody) }

    /**
     * The result carries no data, only whether the call worked.
     */
    suspend fun likeComment(commentId: Long, body: CommentLikeRequestBody): ApiResult<Unit> =
        executeApiCallVoid { retrofitApiClient.commentApiClient.likeComment(commentId, body) }
}
