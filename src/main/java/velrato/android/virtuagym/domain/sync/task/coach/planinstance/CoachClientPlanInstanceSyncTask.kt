package velrato.android.virtuagym.domain.sync.task.coach.planinstance

import rx.SingleSubscriber
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceTable
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientDownloadSyncTask
import javax.inject.Inject

/**
 * Brings the selected client's followed plans (plan instances) in, kept under the client's user id.
 */
class CoachClientPlanInstanceSyncTask @Inject constructor() : CoachClientDownloadSyncTask("plan_instances", PlanInstanceTable.tableName, PlanInstanceTable.userIdColumn, PlanInstanceTable.remoteIdColumn, false) {

    companion object {
        /** Runs the sync of [task] for [subscriber], which it completes. */
        @JvmStatic
        fun syncCoachClientPlanInstances(task: CoachClientPlanInstanceSyncTask, subscriber: SingleSubscriber<in Any?>) = task.sync(subscriber)
    }
}
