/*
 * Wraps the list of comments a get request returns under the key result; the list may be null.
 */
package velrato.android.common.domain.api.comment.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.networking.api.response.GetResponseWithListResult

@JsonClass(generateAdapter = true)
data class CommentResponse(
        override var result: List<CommentJsonModel>?
) : GetResponseWithListResult<CommentJsonModel>
