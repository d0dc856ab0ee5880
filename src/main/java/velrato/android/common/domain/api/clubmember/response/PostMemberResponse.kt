/*
 * Holds the object nested under "result": member id, user id and an activation-pending flag, each
 * nullable and defaulting to null when its JSON key is absent.
 */
package velrato.android.common.domain.api.clubmember.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostMemberResponse(
    @Json(name = "member_id") val memberId: Long? = null,
    @Json(name = "user_id") val userId: Long? = null,
    @Json(name = "user_activation_pending") val userActivationPending: Boolean? = null
)
