/*
 * Removes activity rows whose timestamp is above 0 and returns how many were deleted.
 */
package velrato.android.activity_core.domain.db.activity.operation

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllPlannedActivities(private val userId: Long?) : AsyncDatabaseTransaction() {
    override fun executeTransaction(): Int {
        val plannedActivityQuery: String = "${ActivityTable.timestampColumn} > 0"

        // A null or non-positive userId leaves out the user filter, so rows of every user are
        // deleted. A positive id limits the deletion to that user.
        val query = if (userId == null || userId <= 0) plannedActivityQuery else {
            plannedActivityQuery + " AND " + ActivityTable.userIdColumn + " = " + userId
        }

        return database.delete(ActivityTable.tableName, query, null)
    }
}
