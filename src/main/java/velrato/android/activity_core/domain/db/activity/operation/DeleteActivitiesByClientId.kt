/*
 * Removes activity rows by client id, one list item at a time. Each call deletes every row whose
 * client id equals the item and returns how many rows were removed.
 */
package velrato.android.activity_core.domain.db.activity.operation

import android.content.ContentValues
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class DeleteActivitiesByClientId(activities: ArrayList<String>) : AsyncDatabaseListTransaction<String>(activities) {
    override fun executeForItem(clientId: String): Int {
        val values = ContentValues()
        values.put(ActivityTable.deletedColumn, 1)
        values.put(ActivityTable.dirtyColumn, 1)
        values.put(ActivityTable.modifiedColumn, System.currentTimeMillis())

        return database.delete(ActivityTable.tableName,
                createSelection(ActivityTable.clientIdColumn, clientId),
                createSelectionArgs(clientId))
    }
}
