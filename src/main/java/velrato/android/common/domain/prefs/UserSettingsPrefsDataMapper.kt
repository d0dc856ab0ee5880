package velrato.android.common.domain.prefs

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.usersettings.UserSettings
import javax.inject.Inject

/** Keeps the user's settings in the prefs, under "usersettings.*"; its users write the keys in its scope. */
class UserSettingsPrefsDataMapper @Inject constructor() {

    /** Stores each setting the server sent under "usersettings.<its key>"; returns how many. */
    fun save(userSettings: UserSettings): Int {
        userSettings.settings.forEach { (option, value) -> VelratoAppBase.prefs.putInt(value, "usersettings.${option.key}") }
        return userSettings.settings.size
    }
}
