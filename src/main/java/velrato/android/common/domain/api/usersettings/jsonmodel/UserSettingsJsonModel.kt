package velrato.android.common.domain.api.usersettings.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * The user's settings as the server keeps them: each setting's key (e.g. "push_social_likes") with
 * its value (1 on, 0 off).
 */
@JsonClass(generateAdapter = true)
data class UserSettingsJsonModel(
    var settings: Map<String, Int>
) : JsonModel
