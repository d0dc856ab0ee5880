/*
 * Request body carrying a single integer like value, serialized through a Moshi-generated adapter.
 */
package velrato.android.common.domain.api.socialupdate.requestbody

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LikeRequestBody(val like: Int)
