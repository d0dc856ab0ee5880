package velrato.android.activity_core.domain.sync.activity

import velrato.android.activity_core.domain.api.activity.requester.ActivityRequester
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.data.unit.Timestamp
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Sends the user's local activity changes to the server: deleted activities the server has are
 * deleted there, new and changed ones go in one batch. The sync time is saved once all were sent.
 */
class ActivitySyncTask @Inject constructor() {

    @Inject
    lateinit var activitySyncInteractor: ActivitySyncInteractor

    @Inject
    lateinit var activityRequester: ActivityRequester

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    lateinit var activityBatchInteractor: ActivityBatchInteractor

    suspend fun execute() {
        sendLocalChanges()
    }

    suspend fun sync() = execute()

    suspend fun sendLocalChanges() {
        val startTimestamp = Timestamp.Factory.getCurrentTimestamp()

        for (activity in activitySyncInteractor.findDeleted()) {
            sendDeleted(activity)
        }

        val changed = activitySyncInteractor.findUnsynced() + activitySyncInteractor.findUpdated()
        activityBatchInteractor.handleAsBatch(
            changed,
            markDirty = { activity ->
                activity.isDirty = true
                activityDataMapper.update(activity, null)
            },
            handleSuccessfullySyncedActivity = { activity, activityInstanceId ->
                activity.isDirty = false
                activityDataMapper.update(activity, activityInstanceId)
            }
        )

        activitySyncInteractor.saveSyncTimestamp(startTimestamp.toMillis(), null)
    }

    /** A row whose deletion the server confirmed (or that it no longer has) is removed locally. */
    private suspend fun sendDeleted(activity: Activity) {
        try {
            val response = activityRequester.deleteActivity(activity)
            if (response.isSuccessful || response.code() == 404) {
                DeleteActivityRow(activity.localId).execute()
            }
        } catch (throwable: Throwable) {
            Logger.log(throwable)
        }
    }

    private class DeleteActivityRow(val localId: Long) : AsyncDatabaseTransaction() {
        override fun executeTransaction(): Int = database.delete(
            ActivityTable.tableName,
            AsyncDatabaseOperation.createSelection(ActivityTable.idColumn, localId),
            AsyncDatabaseOperation.createSelectionArgs(localId)
        )
    }
}
