package velrato.android.common.domain.api.userprivacy.requestbody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel

/**
 * The privacy settings sent to the server.
 */
@JsonClass(generateAdapter = true)
data class UserPrivacyRequestBody(
    @Json(name = "user_privacy_settings") val userPrivacySettings: UserPrivacyJsonModel
)
