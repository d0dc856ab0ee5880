package velrato.android.common.domain.api.usersettings.requestbody

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.usersettings.jsonmodel.UserSettingsJsonModel

/** The settings sent back to the server, with the edit time in seconds. */
@JsonClass(generateAdapter = true)
data class UserSettingsRequestBody(
    val settings: UserSettingsJsonModel,
    val timestamp_edit: Long
)
