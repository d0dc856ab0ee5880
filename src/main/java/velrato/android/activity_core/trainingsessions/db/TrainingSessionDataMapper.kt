/*
 * Writes a training session row and its activity link rows in one AsyncDatabaseTransaction started
 * by execute(). Both insert and update write the session columns from values, then hand the same
 * transaction to writeActivities, which replaces the session's link rows by guid. Each transaction
 * returns the number of session rows written plus the number of link rows inserted.
 */
package velrato.android.activity_core.trainingsessions.db

import android.content.ContentValues
import velrato.android.activity_core.trainingsessions.model.TrainingSession
import velrato.android.activity_core.trainingsessions.model.TrainingSessionActivity
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/** Writes training sessions and the list of their activities. */
object TrainingSessionDataMapper {

    fun insert(trainingSession: TrainingSession) {
        object : AsyncDatabaseTransaction() {
            override fun executeTransaction(): Int {
                database.insertOrThrow(TrainingSessionTable.TABLE_NAME, null, values(trainingSession))
                // For a session with three listed activities, the result is 1 + 3 = 4.
                return 1 + writeActivities(this, trainingSession)
            }
        }.execute()
    }

    /** Writes the session's row by its guid; its activities are replaced when they were loaded. */
    fun update(trainingSession: TrainingSession) {
        object : AsyncDatabaseTransaction() {
            override fun executeTransaction(): Int {
                val rows = database.update(
                    TrainingSessionTable.TABLE_NAME,
                    values(trainingSession),
                    "${TrainingSessionTable.COLUMN_GUID} = ?",
                    arrayOf(trainingSession.guid)
                )
                // When no row has this guid, rows is 0, but the link rows are still replaced.
                return rows + writeActivities(this, trainingSession)
            }
        }.execute()
    }

    /**
     * When both activities and activityModels are null, this returns 0 and leaves the stored link
     * rows as they are.
     */
    private fun writeActivities(operation: AsyncDatabaseTransaction, trainingSession: TrainingSession): Int {
        // A session stored with its activities (see TrainingSessionInteractor.saveAsTrainingSession) lists them.
        val activities = trainingSession.activities
            ?: trainingSession.activityModels?.map { TrainingSessionActivity(trainingSession.guid, it.localId, it.remoteId) } ?: return 0
        // Uses the caller's transaction database, so the link rows are written together with the
        // session row.
        val database = operation.database
        // Deleting every link row for the guid before inserting makes the write a full
        // replacement; without it, an activity removed from the session would keep its row, and
        // repeated updates would duplicate rows.
        database.delete(
            TrainingSessionActivityTable.TABLE_NAME,
            "${TrainingSessionActivityTable.COLUMN_TRAINING_SESSION_GUID} = ?",
            arrayOf(trainingSession.guid)
        )
        activities.forEach {
            database.insertOrThrow(TrainingSessionActivityTable.TABLE_NAME, null, ContentValues().apply {
                put(TrainingSessionActivityTable.COLUMN_TRAINING_SESSION_GUID, trainingSession.guid)
                put(TrainingSessionActivityTable.COLUMN_ACTIVITY_LOCAL_ID, it.activityLocalId)
                put(TrainingSessionActivityTable.COLUMN_ACTIVITY_REMOTE_ID, it.activityRemoteId)
            })
        }
        // Counts only the inserted link rows; the deleted ones are not counted.
        return activities.size
    }

    private fun values(trainingSession: TrainingSession) = ContentValues().apply {
        put(TrainingSessionTable.COLUMN_GUID, trainingSession.guid)
        put(TrainingSessionTable.COLUMN_USER_ID, trainingSession.memberId)
        // The date is stored as epoch milliseconds from java.util.Date, matching the Date(long)
        // read in TrainingSessionRepository.
        put(TrainingSessionTable.COLUMN_DATE, trainingSession.date.time)
        put(TrainingSessionTable.COLUMN_CREATED, trainingSession.createdAt.getMillis())
        put(TrainingSessionTable.COLUMN_START, trainingSession.startTimestamp?.getMillis())
        put(TrainingSessionTable.COLUMN_END, trainingSession.endTimestamp?.getMillis())
        put(TrainingSessionTable.COLUMN_MODIFIED, trainingSession.updatedAt.getMillis())
        put(TrainingSessionTable.COLUMN_ARCHIVED, trainingSession.archivedAt?.getMillis())
        // Stored as 1 or 0; the repository reads any nonzero value as dirty.
        put(TrainingSessionTable.COLUMN_DIRTY, if (trainingSession.isDirty) 1 else 0)
        put(TrainingSessionTable.COLUMN_HEART_RATE_SESSION, trainingSession.heartRateSessionJson)
        put(TrainingSessionTable.COLUMN_HEART_RATE_SESSION_TIMESTAMP, trainingSession.heartRateSessionTimestamp?.getMillis())
        put(TrainingSessionTable.COLUMN_GPS_START_POINT, trainingSession.gpsStartPointJson)
        put(TrainingSessionTable.COLUMN_GPS_PATH, trainingSession.gpsPathJson)
        put(TrainingSessionTable.COLUMN_PAUSES, trainingSession.pausesJson)
    }
}
