/*
 * Carries a group's message-list response, with the status code, status message, result count and
 * timestamp that BaseApiGetResponseV0 declares, and a result list of messages that may be null.
 */
package velrato.android.common.domain.api.group.response

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.message.jsonmodel.MessageJsonModel
import velrato.android.networking.api.response.BaseApiGetResponseV0

@JsonClass(generateAdapter = true)
data class GroupMessageListGetResponse(
    override var statuscode: Int,
    override var statusmessage: String,
    override var result_count: Long,
    override var timestamp: Long,
    override var result: List<MessageJsonModel>?
): BaseApiGetResponseV0<MessageJsonModel>
