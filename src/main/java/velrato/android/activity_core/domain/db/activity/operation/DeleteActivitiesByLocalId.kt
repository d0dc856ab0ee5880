/*
 * Deletes each given activity's row by its local id and returns the number of rows removed for
 * that item.
 */
package velrato.android.activity_core.domain.db.activity.operation

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/**
 * Removes a set of activities from the database.
 */
class DeleteActivitiesByLocalId protected constructor() : AsyncDatabaseListTransaction<Activity>(null) {
    override fun executeForItem(activity: Activity): Int {
        // with makes the local id the receiver, so this in the selection and its arguments means
        // that id, not the operation.
        return with(activity.localId) {
            database.delete(ActivityTable.tableName,
                    createSelection(ActivityTable.idColumn, this),
                    createSelectionArgs(this))
        }
    }
}
