package velrato.android.common.domain.api.userprivacy.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel

/**
 * The result of the privacy settings request; the settings are null when the server sends none.
 */
@JsonClass(generateAdapter = true)
class UserPrivacySettings {
    @Json(name = "user_privacy_settings") var userPrivacySettings: UserPrivacyJsonModel? = null
}
