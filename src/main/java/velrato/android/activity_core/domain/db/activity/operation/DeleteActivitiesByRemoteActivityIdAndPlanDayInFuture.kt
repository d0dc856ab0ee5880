/*
 * Soft-deletes future plan-day entries for chosen activity definitions. Matching rows are not
 * removed: they are marked deleted and dirty and stamped with the current modified time, and the
 * number of updated rows is returned.
 */
package velrato.android.activity_core.domain.db.activity.operation

import android.content.ContentValues
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.data.unit.Timestamp

class DeleteActivitiesByRemoteActivityIdAndPlanDayInFuture(private val activityIds: List<Long>, private val dayId: Int, private val planInstLocalId: Long, private val planInstId: Long, private val startDay: Timestamp) : AsyncDatabaseTransaction() {
    override fun executeTransaction(): Int {
        val values = ContentValues()
        values.put(ActivityTable.deletedColumn, 1)
        values.put(ActivityTable.dirtyColumn, 1)
        values.put(ActivityTable.modifiedColumn, System.currentTimeMillis())

        // Matches rows timestamped on or after the start day that belong to the plan instance by
        // remote or local id, fall on the given day id, have a definition id in activityIds and
        // are not already deleted. The ids are joined into the SQL directly, so [4, 9] gives IN
        // (4,9).
        val whereQuery = StringBuilder()
                .append(ActivityTable.timestampColumn)
                .append(" >= ? AND (")
                .append(ActivityTable.planInstIdColumn)
                .append(" = ? OR ")
                .append(ActivityTable.planInstLocalIdColumn)
                .append(" = ?) AND ")
                .append(ActivityTable.dayIdColumn)
                .append(" = ? AND ")
                .append(ActivityTable.activityDefinitionLocalIdColumn)
                .append(" IN (")
                .append(activityIds.joinToString(","))
                .append(") AND ")
                .append(ActivityTable.deletedColumn)
                .append(" = 0")
                .toString()
        // The argument order must follow the four placeholders. The start is cut back to midnight,
        // so a startDay at 14:30 still covers that whole day.
        val whereQueryArguments = arrayOf(
                startDay.withTime(0, 0, 0).getMillis().toString(),
                planInstId.toString(),
                planInstLocalId.toString(),
                dayId.toString())

        return database.update(ActivityTable.tableName, values, whereQuery, whereQueryArguments)
    }
}
