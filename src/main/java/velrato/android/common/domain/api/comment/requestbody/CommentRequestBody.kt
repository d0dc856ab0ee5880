package velrato.android.common.domain.api.comment.requestbody

import com.squareup.moshi.JsonClass

/**
 * A comment to post, with the ids of the images that go with it.
 */
@JsonClass(generateAdapter = true)
data class CommentRequestBody(
    val comment: String = "",
    val images: List<String>? = null
)
