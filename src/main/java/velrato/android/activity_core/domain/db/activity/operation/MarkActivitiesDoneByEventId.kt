/*
 * Sets every activity row of each given event id to done and dirty, with a new modified time;
 * executeForItem handles one id of the list passed to the base transaction.
 */
package velrato.android.activity_core.domain.db.activity.operation

import android.content.ContentValues
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/** Marks the activities of each class event done, and dirty so they are synced. */
class MarkActivitiesDoneByEventId(eventIds: List<String>) : AsyncDatabaseListTransaction<String>(eventIds) {

    override fun executeForItem(eventId: String): Int {
        val values = ContentValues()
        values.put(ActivityTable.doneColumn, 1)
        values.put(ActivityTable.dirtyColumn, 1)
        // The wall-clock time in millis is read once per event id, so the ids of one batch can get
        // slightly different modified times.
        values.put(ActivityTable.modifiedColumn, System.currentTimeMillis())
        // Returns the number of rows the update changed; an event id with no activities changes
        // none and gives 0.
        return database.update(ActivityTable.tableName, values,
                createSelection(ActivityTable.eventIdColumn, eventId),
                createSelectionArgs(eventId))
    }
}
