/*
 * Holds the integer sent under the JSON key "like"; Moshi generates its adapter.
 */
package velrato.android.common.domain.api.comment.requestbody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentLikeRequestBody(
    @Json(name = "like") val like: Int
)
