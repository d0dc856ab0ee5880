/*
 * Deletes each given activity's row by its remote id and returns the number of rows removed for
 * that item.
 */
package velrato.android.activity_core.domain.db.activity.operation

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/**
 * Removes a set of activities from the database.
 */
class DeleteActivitiesByRemoteId protected constructor() : AsyncDatabaseListTransaction<Activity>(null) {
    override fun executeForItem(activity: Activity): Int {
        // with turns the remote id into this, so both the selection and its arguments use that id.
        return with(activity.remoteId) {
            database.delete(ActivityTable.tableName,
                    createSelection(ActivityTable.remoteIdColumn, this),
                    createSelectionArgs(this))
        }
    }
}
