package velrato.android.common.domain.api.message.requestbody

import com.squareup.moshi.JsonClass

/**
 * A message to post, with the ids of its images.
 */
@JsonClass(generateAdapter = true)
data class MessagePutRequestBody(
    val message: String,
    val images: List<String>
)
