/*
 * Turns a club's app-settings JSON model into a ClubAppSettings. The nested home-screen settings
 * and each navigation item go to their own injected mappers, and the club id is passed down to
 * both. A navigation item whose visibility is not recognised is logged and dropped, so the rest of
 * the club still converts. fromJsonModels repeats this for each club, keeping input order.
 */
package velrato.android.common.domain.model.club.appsettings

import velrato.android.common.data.Mapper
import velrato.android.common.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper
import velrato.android.common.domain.model.club.navigationitem.NavigationItem
import velrato.android.common.domain.model.club.navigationitem.NavigationItemMapper
import velrato.android.logging.Logger
import javax.inject.Inject

class ClubAppSettingsMapper @Inject
constructor() : Mapper(), Mapper.JsonModelMapper<ClubAppSettingsJsonModel, ClubAppSettings> {

    // Both mappers are field-injected after construction, so they must be set before fromJsonModel
    // runs; an earlier call throws for an uninitialised lateinit property.
    @Inject
    lateinit var navigationItemMapper: NavigationItemMapper

    @Inject
    lateinit var customHomeScreenSettingsMapper: CustomHomeScreenSettingsMapper

    override fun fromJsonModel(jsonModel: ClubAppSettingsJsonModel): ClubAppSettings {
        val clubId = jsonModel.club_id
        val customHomeScreenSettings = customHomeScreenSettingsMapper.fromJsonModel(jsonModel.custom_homescreen_settings, clubId)
        val itemMapper = navigationItemMapper
        val navigationItems = mutableListOf<NavigationItem>()

        jsonModel.navigation_items.forEach {
            // Only an unknown visibility is caught here; any other exception from the item mapper
            // escapes and aborts the whole conversion. Example: three items with the second
            // unknown gives a list of the first and third.
            val navItem = try {
                itemMapper.fromJsonModel(it, clubId)
            } catch (e: NavigationItem.Visibility.UnknownNavigationItemVisibility) {
                Logger.logException(e)
                null
            }
            navItem?.let { navigationItems.add(it) }
        }

        return ClubAppSettings(clubId, customHomeScreenSettings , navigationItems)
    }

    override fun fromJsonModels(jsonModels: List<ClubAppSettingsJsonModel>): List<ClubAppSettings> {
        val clubAppSettingsList = arrayListOf<ClubAppSettings>()
        for (jsonModel in jsonModels) {
            clubAppSettingsList.add(fromJsonModel(jsonModel))
        }
        return clubAppSettingsList
    }
}
