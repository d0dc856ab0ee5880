package velrato.android.common.domain.api.message

import velrato.android.common.data.Mapper
import velrato.android.common.data.api.ApiRepository
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.message.jsonmodel.MessageJsonModel
import velrato.android.common.domain.api.message.requestbody.MessagePutRequestBody
import velrato.android.common.domain.model.message.Message
import velrato.android.common.domain.model.message.MessageMapper
import javax.inject.Inject

/**
 * Posts messages on a user's timeline or in a group. A refused post (430: e-mail address not
 * verified) comes back as an error carrying the HTTP status code.
 */
class MessageApiRepository @Inject constructor() : ApiRepository<MessageJsonModel, Message>() {

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    @Inject
    lateinit var messageMapper: MessageMapper

    override val mapper: Mapper.JsonModelMapper<MessageJsonModel, Message>
        get() = messageMapper

    suspend fun postMessageToUser(messageBody: MessagePutRequestBody, targetUserId: Int, userId: Int): ApiResult<Unit> =
        executeApiCallVoid {
            retrofitApiClient.messageApiClient().postMessageToUser(messageBody, targetUserId, userId)
        }

    suspend fun postMessageToGroup(messageBody: MessagePutRequestBody, relationId: Int, userId: Int): ApiResult<Unit> =
        executeApiCallVoid {
            retrofitApiClient.messageApiClient().postMessageToGroup(messageBody, relationId, userId)
        }
}
