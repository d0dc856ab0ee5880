package velrato.android.common.domain.prefs

import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettings

/** Keeps what the app reads of the user's primary club in the preferences. */
interface IClubPrefsDataMapper {

    fun saveClub(club: Club)

    fun saveCustomHomeScreenSettings(customHomeScreenSettings: CustomHomeScreenSettings)
}
