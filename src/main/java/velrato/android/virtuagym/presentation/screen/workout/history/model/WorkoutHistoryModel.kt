/*
 * Builds the user's workout history with one raw SQL query on the IO dispatcher. Plan instances of
 * the current user are grouped by plan definition, joined to the definition for name and
 * thumbnail, and left-joined to their activities for exercise counts. Each result row becomes one
 * WorkoutHistoryItem, with the workout started earliest-most-recently first.
 */
package velrato.android.virtuagym.presentation.screen.workout.history.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceTable
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import javax.inject.Inject

/** The workouts the user followed, one item per workout, the latest first. */
class WorkoutHistoryModel @Inject constructor() {

    @Inject lateinit var userDetails: UserDetails

    /**
     * Switching to Dispatchers.IO keeps the blocking database read off the caller's thread.
     */
    suspend fun getWorkoutHistory(): MutableList<WorkoutHistoryItem> = withContext(Dispatchers.IO) {
        val i = PlanInstanceTable
        val p = PlanDefinitionTable
        val a = ActivityTable
        // The select order fixes the cursor indexes 0 to 6 read below, so both must change
        // together. The LEFT JOIN keeps workouts without activities, and deleted activities are
        // filtered in ON rather than WHERE so they don't drop the instance row. COUNT DISTINCT
        // counts each exercise once, and the CASE yields NULL for undone ones, which COUNT skips:
        // activities A, A (one done) and B give 2 unique and 1 done. Several instances of one
        // workout merge into one row spanning the earliest start to the latest end.
        val sql = "SELECT i.${i.planDefinitionLocalIdColumn}, p.${p.nameColumn}, MIN(i.${i.startColumn}), MAX(i.${i.endColumn}), " +
            "p.${p.thumbnailColumn}, COUNT(DISTINCT a.${a.activityDefinitionLocalIdColumn}), " +
            "COUNT(DISTINCT CASE WHEN a.${a.doneColumn} = 1 THEN a.${a.activityDefinitionLocalIdColumn} END) " +
            "FROM ${i.tableName} i JOIN ${p.tableName} p ON p.${p.idColumn} = i.${i.planDefinitionLocalIdColumn} " +
            "LEFT JOIN ${a.tableName} a ON a.${a.planInstLocalIdColumn} = i._id AND (a.${a.deletedColumn} IS NULL OR a.${a.deletedColumn} = 0) " +
            "WHERE i.${i.userIdColumn} = ? AND i.${i.deletedColumn} = 0 " +
            "GROUP BY i.${i.planDefinitionLocalIdColumn} ORDER BY MIN(i.${i.startColumn}) DESC"
        // Read once; the id binds the query parameter and is copied into every item.
        val userId = userDetails.getUserId()
        object : AsyncDatabaseOperation<MutableList<WorkoutHistoryItem>>() {
            // The sequence must be collected inside use, before the cursor closes; it ends when
            // moveToNext returns false. A null name becomes an empty string and a null thumbnail
            // stays null.
            override fun execute(): MutableList<WorkoutHistoryItem> = database.rawQuery(sql, arrayOf(userId.toString())).use { c ->
                generateSequence {
                    if (!c.moveToNext()) null
                    else WorkoutHistoryItem(
                        c.getLong(0), userId, c.getString(1) ?: "", Timestamp.fromMillis(c.getLong(2)), Timestamp.fromMillis(c.getLong(3)),
                        c.getString(4), c.getInt(5), c.getInt(6)
                    )
                }.toMutableList()
            }
        }.execute()
    }
}
