/*
 * Selects the activity rows that sync must send, in three disjoint groups decided by remote id and
 * the deleted and dirty flags, and turns each cursor into Activity objects through the injected
 * mapper. All three queries skip rows whose timestamp is null. Saving a sync timestamp writes one
 * shared preference value for activities.
 */
package velrato.android.activity_core.domain.sync.activity

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.movetolibrary.SyncableObjectInteractor
import velrato.android.common.extensions.mapCursorWith
import javax.inject.Inject

class ActivitySyncInteractor @Inject constructor() : SyncableObjectInteractor() {

    /**
     * Field injected after construction; calling a find method before injection throws for an
     * uninitialized lateinit property.
     */
    @Inject lateinit var activityMapper: ActivityMapper

    /**
     * Rows the server already knows (remote id set) that are flagged deleted locally.
     */
    override suspend fun findDeleted(): List<Activity> {
        val select = SqlQueryBuilder()
            .from(ActivityTable.tableName)
            .where(ActivityTable.remoteIdColumn)
            .isNotNull()
            .apply { and(ActivityTable.deletedColumn).equalTo(1) }
            .and(ActivityTable.timestampColumn)
            .isNotNull()
            .build()

        val cursor = SelectDatabaseOperation(select).execute()
        return cursor.mapCursorWith(activityMapper)
    }

    /**
     * Rows never sent (no remote id) and not deleted; a new row deleted before its first sync
     * matches none of the three queries.
     */
    override suspend fun findUnsynced(): List<Activity> {
        val select = SqlQueryBuilder()
            .from(ActivityTable.tableName)
            .where(ActivityTable.remoteIdColumn)
            .isNull()
            .apply { and(ActivityTable.deletedColumn).equalTo(0) }
            .and(ActivityTable.timestampColumn)
            .isNotNull()
            .build()

        val cursor = SelectDatabaseOperation(select).execute()
        return cursor.mapCursorWith(activityMapper)
    }

    /**
     * Rows known to the server, flagged dirty and not deleted; a dirty row that is also deleted is
     * picked up only by findDeleted.
     */
    override suspend fun findUpdated(): List<Activity> {
        val select = SqlQueryBuilder()
            .from(ActivityTable.tableName)
            .where(ActivityTable.remoteIdColumn)
            .isNotNull()
            .apply {
                and(ActivityTable.dirtyColumn).equalTo(1)
                and(ActivityTable.deletedColumn).equalTo(0)
            }
            .and(ActivityTable.timestampColumn)
            .isNotNull()
            .build()

        val cursor = SelectDatabaseOperation(select).execute()
        return cursor.mapCursorWith(activityMapper)
    }

    /**
     * localId is ignored, so each call overwrites the single activity timestamp.
     */
    override fun saveSyncTimestamp(timestamp: Long, localId: Long?) {
        VelratoAppBase.getPrefs().setTimestamp(timestamp, CommonSyncTimestampTracker.Options.ACTIVITY.key)
    }
}
