/*
 * Copies a club and its home screen look into the prefs. SwitchClub calls saveClub first, then
 * saveCustomHomeScreenSettings when the club has home screen settings.
 */
package velrato.android.common.domain.prefs

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettings
import javax.inject.Inject

/** Writes the primary club (its check-in code provider as "feature.qr_code_provider") and its home screen look to the "primary_club." prefs the app reads. */
open class ClubPrefsDataMapper @Inject constructor() : IClubPrefsDataMapper {

    override fun saveClub(club: Club) {
        VelratoAppBase.prefs.apply {
            // Number setters of VelratoPrefs take the value before the key.
            putLong(club.clubId, "primary_club.id")
            putString("primary_club.name", club.name)
            putString("primary_club.domain", club.domain)
            putString("primary_club.country_code", club.countryCode)
            putString("primary_club.language", club.lang)
            putString("primary_club.android_application_id", club.androidAppId)
            putString("primary_club.logo", club.logoUrl)
            putBoolean("primary_club.is_freemium_coaching", club.isFreemiumCoaching)
            // A club without a provider passes null, which SharedPreferences treats as removing
            // the key, so readers get their default.
            putString("feature.qr_code_provider", club.qrCodeProvider?.technicalName)
        }
    }

    /**
     * These four keys are the ones SwitchClub removes when a club has no home screen settings; a
     * key added here belongs in that list too.
     */
    override fun saveCustomHomeScreenSettings(customHomeScreenSettings: CustomHomeScreenSettings) {
        VelratoAppBase.prefs.apply {
            putString("primary_club.header_background_type", customHomeScreenSettings.headerBackgroundType)
            putString("primary_club.horizontal_text_alignment", customHomeScreenSettings.horizontalTextAlignment)
            putBoolean("primary_club.text_shadow_enabled", customHomeScreenSettings.textShadowEnabled)
            putString("primary_club.homescreen_tile_border_color", customHomeScreenSettings.homescreenTileBorderColor)
        }
    }
}
