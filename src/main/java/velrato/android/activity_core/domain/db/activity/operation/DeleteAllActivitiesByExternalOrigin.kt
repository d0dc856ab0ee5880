/*
 * Soft-deletes every activity from one external origin by setting deleted and dirty to 1 and
 * modified to now. It returns the number of rows updated.
 */
package velrato.android.activity_core.domain.db.activity.operation

import android.content.ContentValues
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllActivitiesByExternalOrigin(private val externalOrigin: ExternalOrigin) : AsyncDatabaseTransaction() {
    override fun executeTransaction(): Int {
        // The lowercased technical name is written into the SQL, so only rows that store the
        // origin in lower case match.
        val where = ActivityTable.externalOriginColumn + " = '" + externalOrigin.technicalName.lowercase() + "'"

        val values = ContentValues()
        values.put(ActivityTable.deletedColumn, 1)
        values.put(ActivityTable.dirtyColumn, 1)
        values.put(ActivityTable.modifiedColumn, System.currentTimeMillis())

        return database.update(ActivityTable.tableName,
                values,
                where,
                null)
    }
}
