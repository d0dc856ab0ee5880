/*
 * Replaces home screen settings item by item inside a list transaction: for each item it deletes
 * the row with that club id and then inserts the item.
 */
package velrato.android.common.domain.db.customhomescreensettings.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsDataMapper
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsTable
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettings

/** Keeps one settings row per club: the club's old row is deleted before the new one goes in. */
class ReplaceCustomHomeScreenSettings(settings: List<CustomHomeScreenSettings>) :
        AsyncDatabaseListTransaction<CustomHomeScreenSettings>(settings) {

    private val dataMapper = CustomHomeScreenSettingsDataMapper()

    /**
     * Returns 1 when the new row was written and 0 when the insert failed.
     */
    override fun executeForItem(item: CustomHomeScreenSettings): Int {
        // Needed because club_id is the primary key. Without it the insert would fail for a club
        // that already has a row.
        database.delete(CustomHomeScreenSettingsTable.TABLE,
                AsyncDatabaseOperation.createSelection(CustomHomeScreenSettingsTable.CLUB_ID, item.clubId),
                AsyncDatabaseOperation.createSelectionArgs(item.clubId))
        // If two items share a club id, say 5, the second deletes the first's row. Club 5 ends
        // with the second item's settings, and both items count 1.
        return if (database.insert(CustomHomeScreenSettingsTable.TABLE, null, dataMapper.toContentValues(item)) > 0) 1 else 0
    }
}
