/*
 * Request body with one integer field, follow, which Moshi's generated adapter writes to JSON.
 */
package velrato.android.common.domain.api.userprofile.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowRequestBody(val follow: Int)
