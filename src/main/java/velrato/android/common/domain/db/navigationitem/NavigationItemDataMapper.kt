/*
 * Turns a NavigationItem into the ContentValues of one navigation_item row, keyed by the
 * NavigationItemTable column constants. InsertNavigationItems passes each tile through
 * toContentValues before inserting it.
 */
package velrato.android.common.domain.db.navigationitem

import android.content.ContentValues
import velrato.android.common.data.Mapper
import velrato.android.common.domain.model.club.navigationitem.NavigationItem
import javax.inject.Inject

/** Writes a home screen tile as its row of [NavigationItemTable]; the visibility by its number. */
class NavigationItemDataMapper @Inject constructor() : Mapper.ContentValuesMapper<NavigationItem> {

    override fun toContentValues(entity: NavigationItem): ContentValues = ContentValues().apply {
        put(NavigationItemTable.ID, entity.id)
        put(NavigationItemTable.CLUB_ID, entity.clubId)
        put(NavigationItemTable.TITLE, entity.title)
        put(NavigationItemTable.URL, entity.url)
        put(NavigationItemTable.IMAGE, entity.image)
        put(NavigationItemTable.BACKGROUND_COLOR, entity.backgroundColor)
        put(NavigationItemTable.BACKGROUND_IMAGE, entity.backgroundImage)
        // The visibility is stored as its value, the number that the table's visibility column
        // holds. Enabled and deleted go into INTEGER columns.
        put(NavigationItemTable.VISIBILITY, entity.visibility.value)
        put(NavigationItemTable.SORT_ORDER, entity.sortOrder)
        put(NavigationItemTable.ENABLED, entity.enabled)
        put(NavigationItemTable.DELETED, entity.deleted)
    }
}
