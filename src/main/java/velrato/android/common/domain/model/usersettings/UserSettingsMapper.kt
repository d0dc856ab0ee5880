/*
 * Converts user settings both ways: map keeps only the server keys that fromKey knows, and
 * toRequestBody writes the options back under their keys, stamped with the current time in
 * seconds.
 */
package velrato.android.common.domain.model.usersettings

import velrato.android.common.data.Mapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.usersettings.jsonmodel.UserSettingsJsonModel
import velrato.android.common.domain.api.usersettings.requestbody.UserSettingsRequestBody
import javax.inject.Inject

/** Between the server's settings and the options the app knows; settings of other apps are left out. */
class UserSettingsMapper @Inject constructor() : Mapper() {

    fun map(jsonModel: UserSettingsJsonModel): UserSettings {
        // A LinkedHashMap keeps the order in which the server's entries are read.
        val settings = LinkedHashMap<UserSettings.UserSettingsOption, Int>()
        // An unknown key, such as another app's setting, gets null from fromKey and is dropped.
        jsonModel.settings.forEach { (key, value) ->
            UserSettings.UserSettingsOption.fromKey(key)?.let { settings[it] = value }
        }
        return UserSettings(settings)
    }

    fun toRequestBody(userSettings: UserSettings): UserSettingsRequestBody =
        UserSettingsRequestBody(
            UserSettingsJsonModel(userSettings.settings.entries.associate { it.key.key to it.value }),
            Timestamp.current().toSeconds()
        )
}
