package velrato.android.virtuagym.domain.sync.task.coach.bodymetric

import rx.SingleSubscriber
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientDownloadSyncTask
import javax.inject.Inject

/**
 * Brings the selected client's body metric values in, kept under the client's user id.
 */
class CoachClientBodyMetricSyncTask @Inject constructor() : CoachClientDownloadSyncTask("bodymetrics", BodyMetricTable.tableName, BodyMetricTable.userIdColumn, "_id", false) {

    companion object {
        /** Runs the sync of [task] for [subscriber], which it completes. */
        @JvmStatic
        fun syncCoachClientBodyMetrics(task: CoachClientBodyMetricSyncTask, subscriber: SingleSubscriber<in Any?>) = task.sync(subscriber)
    }
}
