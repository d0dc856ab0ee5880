/*
 * Reads training sessions and their activity link rows with SqlQueryBuilder queries run through
 * SelectDatabaseOperation, mapping cursor rows in the private read and getActivities helpers.
 * Session queries, by guid or by date range, keep only rows whose deleted column is 0. A lookup by
 * activities first collects distinct session guids from the link table, then loads each session by
 * guid together with its activities. Each cursor is closed by use once it has been mapped.
 */
package velrato.android.activity_core.trainingsessions.db

import android.database.Cursor
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.trainingsessions.model.TrainingSession
import velrato.android.activity_core.trainingsessions.model.TrainingSessionActivity
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import java.util.Date

/** Reads training sessions that are not deleted. */
object TrainingSessionRepository {

    /** The session with this guid, with its activities when asked; fails when there is none. */
    fun getTrainingSessionByGuid(guid: String, includeActivities: Boolean): TrainingSession {
        val query = SqlQueryBuilder()
            .from(TrainingSessionTable.TABLE_NAME)
            .where(TrainingSessionTable.COLUMN_GUID).equalTo(guid)
            .and(TrainingSessionTable.COLUMN_DELETED).equalTo(0)
            .build()
        // Throws NoSuchElementException both when the guid is unknown and when its session is
        // marked deleted.
        val trainingSession = read(query).firstOrNull() ?: throw NoSuchElementException("No training session $guid")
        if (includeActivities) {
            trainingSession.activities = getActivities(guid)
        }
        return trainingSession
    }

    /** The sessions any of these activities belongs to, each once. */
    fun getTrainingSessionsByActivities(activities: List<Activity>): List<TrainingSession> {
        if (activities.isEmpty()) return emptyList()
        // One placeholder per activity; for example, three activities give "?,?,?", bound to their
        // local ids as strings in the same order.
        val placeholders = activities.joinToString(",") { "?" }
        val query = SqlQueryBuilder()
            .select("DISTINCT ${TrainingSessionActivityTable.COLUMN_TRAINING_SESSION_GUID}")
            .from(TrainingSessionActivityTable.TABLE_NAME)
            .where("${TrainingSessionActivityTable.COLUMN_ACTIVITY_LOCAL_ID} IN ($placeholders)")
            .build()
        // Pairs the built SQL with the local ids as its arguments. Matching is by local id only,
        // and DISTINCT makes a session linked to several of the activities appear once.
        val guids = SelectDatabaseOperation(SqlQueryBuilder.SqlQuery(query.sql, activities.map { it.localId.toString() }.toTypedArray())).execute().use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }
        // Each guid costs two more queries, one for the session and one for its links. A guid
        // whose session is deleted makes getTrainingSessionByGuid throw, which fails the whole
        // call.
        return guids.map { getTrainingSessionByGuid(it, includeActivities = true) }
    }

    /** The sessions dated from [start] until [range] plus [increment] milliseconds later. */
    fun getTrainingSessionsInRange(start: Timestamp, range: Long?, increment: Long?): List<TrainingSession> {
        // Example: start 1000 with range 500 and increment null gives end 1500. Both bounds are
        // inclusive, so a session dated 1500 is returned. With both arguments null, only sessions
        // dated exactly at start match.
        val end = start.getMillis() + (range ?: 0L) + (increment ?: 0L)
        val query = SqlQueryBuilder()
            .from(TrainingSessionTable.TABLE_NAME)
            .where(TrainingSessionTable.COLUMN_DATE).greaterThanOrEqual(start.getMillis())
            .and(TrainingSessionTable.COLUMN_DATE).lessThanOrEqual(end)
            .and(TrainingSessionTable.COLUMN_DELETED).equalTo(0)
            .orderBy(TrainingSessionTable.COLUMN_DATE)
            .build()
        // getActivities is not called here, so no link rows are loaded for these sessions.
        return read(query)
    }

    /**
     * Returns an empty list when the guid has no link rows; a NULL remote id stays null.
     */
    private fun getActivities(guid: String): MutableList<TrainingSessionActivity> {
        val query = SqlQueryBuilder()
            .from(TrainingSessionActivityTable.TABLE_NAME)
            .where(TrainingSessionActivityTable.COLUMN_TRAINING_SESSION_GUID).equalTo(guid)
            .build()
        // use closes the cursor even when mapping a row throws.
        return SelectDatabaseOperation(query).execute().use { cursor ->
            val activities = mutableListOf<TrainingSessionActivity>()
            while (cursor.moveToNext()) {
                activities.add(
                    TrainingSessionActivity(
                        guid,
                        cursor.getLong(cursor.getColumnIndexOrThrow(TrainingSessionActivityTable.COLUMN_ACTIVITY_LOCAL_ID)),
                        cursor.nullableLong(TrainingSessionActivityTable.COLUMN_ACTIVITY_REMOTE_ID)
                    )
                )
            }
            activities
        }
    }

    /**
     * Columns are found by name, so table column order does not matter; a missing column makes
     * getColumnIndexOrThrow throw IllegalArgumentException.
     */
    private fun read(query: SqlQueryBuilder.SqlQuery): List<TrainingSession> =
        SelectDatabaseOperation(query).execute().use { cursor ->
            val sessions = mutableListOf<TrainingSession>()
            while (cursor.moveToNext()) {
                // NULL created or modified values become Timestamp 0 rather than null, while the
                // start, end, archived and heart-rate timestamps stay null.
                sessions.add(
                    TrainingSession(
                        cursor.getString(cursor.getColumnIndexOrThrow(TrainingSessionTable.COLUMN_GUID)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(TrainingSessionTable.COLUMN_USER_ID)),
                        Date(cursor.getLong(cursor.getColumnIndexOrThrow(TrainingSessionTable.COLUMN_DATE))),
                        cursor.nullableString(TrainingSessionTable.COLUMN_HEART_RATE_SESSION),
                        cursor.nullableTimestamp(TrainingSessionTable.COLUMN_HEART_RATE_SESSION_TIMESTAMP),
                        cursor.nullableTimestamp(TrainingSessionTable.COLUMN_CREATED) ?: Timestamp.fromMillis(0),
                        cursor.nullableTimestamp(TrainingSessionTable.COLUMN_START),
                        cursor.nullableTimestamp(TrainingSessionTable.COLUMN_MODIFIED) ?: Timestamp.fromMillis(0),
                        cursor.nullableTimestamp(TrainingSessionTable.COLUMN_ARCHIVED),
                        cursor.nullableTimestamp(TrainingSessionTable.COLUMN_END),
                        cursor.getInt(cursor.getColumnIndexOrThrow(TrainingSessionTable.COLUMN_DIRTY)) != 0,
                        null,
                        null,
                        cursor.nullableString(TrainingSessionTable.COLUMN_GPS_START_POINT),
                        cursor.nullableString(TrainingSessionTable.COLUMN_GPS_PATH),
                        cursor.nullableString(TrainingSessionTable.COLUMN_PAUSES)
                    )
                )
            }
            sessions
        }

    /**
     * isNull is checked first, so SQL NULL becomes Kotlin null instead of whatever the cursor's
     * getter would return.
     */
    private fun Cursor.nullableString(column: String): String? =
        getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

    private fun Cursor.nullableLong(column: String): Long? =
        getColumnIndexOrThrow(column).let { if (isNull(it)) null else getLong(it) }

    /**
     * Turns a nullable millisecond column into a Timestamp, keeping NULL as null.
     */
    private fun Cursor.nullableTimestamp(column: String): Timestamp? = nullableLong(column)?.let { Timestamp.fromMillis(it) }
}
