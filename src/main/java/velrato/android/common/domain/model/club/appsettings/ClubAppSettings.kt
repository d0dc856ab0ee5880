package velrato.android.common.domain.model.club.appsettings

import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettings
import velrato.android.common.domain.model.club.navigationitem.NavigationItem

/** What a club set up for its members' app: the home screen look and its navigation items. */
data class ClubAppSettings(
        val clubId: Long,
        val customHomeScreenSettings: CustomHomeScreenSettings,
        val navigationItems: List<NavigationItem>
)
