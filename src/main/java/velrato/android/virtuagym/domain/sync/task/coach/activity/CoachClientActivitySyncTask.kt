package velrato.android.virtuagym.domain.sync.task.coach.activity

import rx.SingleSubscriber
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientDownloadSyncTask
import javax.inject.Inject

/**
 * Brings the selected client's activities in, kept under the client's user id (the coach's client plan tab reads them).
 */
class CoachClientActivitySyncTask @Inject constructor() : CoachClientDownloadSyncTask("activities", ActivityTable.tableName, ActivityTable.userIdColumn, ActivityTable.remoteIdColumn, false) {

    companion object {
        /** Runs the sync of [task] for [subscriber], which it completes. */
        @JvmStatic
        fun syncCoachClientActivities(task: CoachClientActivitySyncTask, subscriber: SingleSubscriber<in Any?>) = task.sync(subscriber)
    }
}
