package velrato.android.activity_core.domain.db.activity

import android.content.ContentValues
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import javax.inject.Inject
import rx.Single

/**
 * Writes activities back to their rows of the activity instance table.
 */
class ActivityDataMapper @Inject constructor() {

    @Inject
    lateinit var activityMapper: ActivityMapper

    /**
     * Rewrites the activity's row, found by its local id; with [remoteId] given, the row also takes
     * that server id. Returns the number of rows changed.
     */
    fun update(activity: Activity, remoteId: Long?): Int {
        if (remoteId != null) activity.remoteId = remoteId
        return UpdateActivity(activity).execute()
    }

    /** Stores a new activity; returns its local id. */
    fun insertActivity(activity: Activity): Long = object : AsyncDatabaseOperation<Long>() {
        override fun execute(): Long = database.insert(ActivityTable.tableName, null, activityMapper.toContentValues(activity))
            .also { activity.localId = it }
    }.execute()

    /** Stores each new activity. */
    fun insert(activities: List<Activity>) = activities.forEach { insertActivity(it) }

    fun updateSingle(activity: Activity): Single<Int> = UpdateActivity(activity).executeAsync()

    /** Rewrites the activity's row when subscribed and emits the activity. */
    fun update(activity: Activity): Single<Activity> = UpdateActivity(activity).executeAsync().map { activity }

    /** Marks the activity's row deleted and dirty, so the next sync removes it; emits the rows changed. */
    fun markAsDeleted(activity: Activity): Single<Int> = object : AsyncDatabaseTransaction() {
        override fun executeTransaction(): Int = database.update(
            ActivityTable.tableName,
            ContentValues().apply {
                put(ActivityTable.deletedColumn, 1)
                put(ActivityTable.dirtyColumn, 1)
            },
            AsyncDatabaseOperation.createSelection(ActivityTable.idColumn, activity.localId),
            AsyncDatabaseOperation.createSelectionArgs(activity.localId)
        )
    }.executeAsync()

    private inner class UpdateActivity(val activity: Activity) : AsyncDatabaseTransaction() {
        override fun executeTransaction(): Int = database.update(
            ActivityTable.tableName,
            activityMapper.toContentValues(activity),
            AsyncDatabaseOperation.createSelection(ActivityTable.idColumn, activity.localId),
            AsyncDatabaseOperation.createSelectionArgs(activity.localId)
        )
    }
}
