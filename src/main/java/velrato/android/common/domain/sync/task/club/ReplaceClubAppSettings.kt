/*
 * Writes downloaded club app settings to local storage and returns one Single that merges all the
 * per-club work. For each club it replaces the custom home screen settings row and copies those
 * settings to club preferences for the primary club. It also swaps the club's navigation items for
 * only the enabled ones. Each club's operations are combined with ZipSinglesAction, and those
 * per-club Singles are combined again into the returned Single.
 */
package velrato.android.common.domain.sync.task.club

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsDataMapper
import velrato.android.common.domain.db.customhomescreensettings.operation.ReplaceCustomHomeScreenSettings
import velrato.android.common.domain.db.navigationitem.NavigationItemDataMapper
import velrato.android.common.domain.db.navigationitem.operation.DeleteAllNavigationItemsForClub
import velrato.android.common.domain.model.club.appsettings.ClubAppSettings
import velrato.android.common.domain.model.club.navigationitem.NavigationItem
import velrato.android.common.domain.prefs.ClubPrefsDataMapper
import rx.Single
import rx.functions.Func1
import javax.inject.Inject

class ReplaceClubAppSettings @Inject constructor() : Func1<List<ClubAppSettings>, Single<Number>> {

    @Inject
    lateinit var customHomeScreenSettingsDataMapper: CustomHomeScreenSettingsDataMapper

    @Inject
    lateinit var navigationItemDataMapper: NavigationItemDataMapper

    @Inject
    lateinit var clubPrefsDataMapper: ClubPrefsDataMapper

    override fun call(clubAppSettings: List<ClubAppSettings>): Single<Number> {
        val result = mutableListOf<Single<*>>()
        clubAppSettings.forEach {
            val operations = mutableListOf<Single<*>>()

            // Update preferences
            val customHomeScreenSettings = it.customHomeScreenSettings
            // The preferences copy is written only for the primary club; the table is updated
            // for every club.
            if (customHomeScreenSettings.clubId == VelratoAppBase.prefs.getLong("primary_club.id", 0)) {
                // Called directly while call builds the Singles, before the returned Single is
                // subscribed.
                clubPrefsDataMapper.saveCustomHomeScreenSettings(customHomeScreenSettings)
            }

            // Create Custom Home Screen Settings
            operations.add(ReplaceCustomHomeScreenSettings(listOf(customHomeScreenSettings)).executeAsync())

            // Get rid of the old navigation items and create the new ones
            val navigationItems = ArrayList<NavigationItem>()
            // Disabled navigation items are dropped; for example, three items with one disabled
            // leave two to insert.
            it.navigationItems.forEach {
                if (it.enabled) {
                    navigationItems.add(it)
                }
            }
            // The insert is chained after the delete with flatMap, so the new items are written
            // only after the club's old items have been deleted.
            operations.add(DeleteAllNavigationItemsForClub(it.clubId).executeAsync().flatMap(InsertNavigationItems(navigationItems)))
            result.add(Single.create(ZipSinglesAction(operations)))
        }
        return Single.create(ZipSinglesAction(result))
    }

    /**
     * Adapts the insert operation to flatMap and ignores the deleted count. The operation class is
     * fully qualified because, inside this inner class, its simple name would resolve to this
     * class itself.
     */
    inner class InsertNavigationItems(val navigationItems: List<NavigationItem>) : Func1<Int?, rx.Single<List<Long>>> {
        override fun call(navItemsDeleted: Int?): rx.Single<List<Long>> =
            velrato.android.common.domain.db.navigationitem.operation.InsertNavigationItems(navigationItems).executeAsync()
    }
}
