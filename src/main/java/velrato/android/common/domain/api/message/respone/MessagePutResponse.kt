package velrato.android.common.domain.api.message.respone

import com.squareup.moshi.JsonClass

/**
 * Reply to a posted message: the id the server gave it.
 */
@JsonClass(generateAdapter = true)
data class MessagePutResponse(
    val message_id: Int?
)
