/*
 * Wraps the message endpoints of MessageApiClient in suspend calls that return ApiResult. Reads
 * run inside executeApiCall. Each read checks the HTTP status, throws an API exception carrying
 * the status message and code when the status is not a success, and turns the JSON models into
 * Message objects through messageMapper. Posting and deleting go through executeApiCallVoid with
 * the client call passed straight in. Both injected fields must be set before the first call, and
 * the factory sets them right after construction.
 */
package velrato.android.common.domain.api.message

import com.squareup.moshi.Moshi
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response
import velrato.android.common.data.Mapper
import velrato.android.common.data.api.ApiRepository
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.message.jsonmodel.MessageJsonModel
import velrato.android.common.domain.api.message.requestbody.MessagePutRequestBody
import velrato.android.common.domain.api.message.respone.FullMessageResponse
import velrato.android.common.domain.model.message.Message
import velrato.android.common.domain.model.message.MessageMapper
import javax.inject.Inject

/** Messages: a group's feed, one message and its full text, posting in a group or to a user, deleting. */
class MessageApiRepository @Inject constructor() : ApiRepository<MessageJsonModel, Message>() {

    /**
     * Reading either lateinit field before injection throws UninitializedPropertyAccessException,
     * so an instance made with the bare constructor is unusable until both fields are set.
     */
    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    @Inject
    lateinit var messageMapper: MessageMapper

    override val mapper: Mapper.JsonModelMapper<MessageJsonModel, Message>
        get() = messageMapper

    /**
     * Asks retrofitApiClient for the client on every access instead of keeping one in a field.
     */
    private val api: MessageApiClient
        get() = retrofitApiClient.messageApiClient()

    /** A page (from 1) of the group's messages, likes as seen by [userId]. */
    suspend fun getGroupMessages(groupId: Int, userId: Int, maxResults: Int, page: Int): ApiResult<List<Message>> = executeApiCall {
        val response = api.getGroupMessages(groupId, userId, maxResults, page)
        if (!response.isSuccessful) throw VirtuagymApiException(response.message(), response.code())
        // A missing body or a null result gives an empty list instead of an error.
        messageMapper.fromJsonModels(response.body()?.result.orEmpty())
    }

    /** The message as a list: the reply's result is one message or a list of them. */
    suspend fun getMessage(messageId: Int): ApiResult<List<Message>> = executeApiCall {
        val response = api.getMessage(messageId)
        if (!response.isSuccessful) throw VirtuagymApiException(response.message(), response.code())
        // The raw body is read once as a string. A null body throws at the !!, and a reply without
        // a result key throws JSONException.
        val result = JSONObject(response.body()!!.string()).get("result")
        // Accepts both shapes: {"result": {...}} gives a one-item list and {"result": [a, b]}
        // gives two items in order. Any other result, such as a string, fails the cast.
        val items = if (result is JSONArray) (0 until result.length()).map { result.getJSONObject(it) } else listOf(result as JSONObject)
        val adapter = Moshi.Builder().build().adapter(MessageJsonModel::class.java)
        // Each item is turned back into text for Moshi, and a JSON null item fails at the !!.
        messageMapper.fromJsonModels(items.map { adapter.fromJson(it.toString())!! })
    }

    suspend fun getFullMessageString(messageId: Int): ApiResult<Response<FullMessageResponse>> = executeApiCall {
        val response = api.getFullMessage(messageId)
        if (!response.isSuccessful) throw VirtuagymApiException(response.message(), response.code())
        // Returns the whole Response, headers and status included, not only the parsed body.
        response
    }

    suspend fun deleteMessage(messageId: Long): ApiResult<Unit> = executeApiCallVoid { api.deleteMessage(messageId) }

    suspend fun postMessageToGroup(messageBody: MessagePutRequestBody, relationId: Int, userId: Int): ApiResult<Unit> =
        executeApiCallVoid { api.postMessageToGroup(messageBody, relationId, userId) }

    suspend fun postMessageToUser(messageBody: MessagePutRequestBody, targetUserId: Int, userId: Int): ApiResult<Unit> =
        executeApiCallVoid { api.postMessageToUser(messageBody, targetUserId, userId) }
}
