/*
 * Holds one compact user record (id, online flag, display name, avatar) that Moshi maps to and
 * from the snake_case JSON keys given on each property.
 */
package velrato.android.common.domain.api.usercompact.jsonmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class UserCompactJsonModel(
  @Json(name = "user_id") var userId: Int = 0,
  @Json(name = "is_online") var online: Boolean = false,
  @Json(name = "user_displayname") var userDisplayName: String = "",
  @Json(name = "user_avatar") var userAvatar: String = ""
) : JsonModel
