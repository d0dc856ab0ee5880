package velrato.android.common.domain.prefs

import javax.inject.Inject

/** Keeps the user's settings in the prefs, under "usersettings.*"; its users write the keys in its scope. */
class UserSettingsPrefsDataMapper @Inject constructor()
