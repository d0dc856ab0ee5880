/*
 * Moshi's generated adapter decodes a JSON envelope whose required, non-null "result" object
 * becomes a PostMemberResponse.
 */
package velrato.android.common.domain.api.clubmember.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostMemberApiResponse(
    @Json(name = "result") val result: PostMemberResponse
)
