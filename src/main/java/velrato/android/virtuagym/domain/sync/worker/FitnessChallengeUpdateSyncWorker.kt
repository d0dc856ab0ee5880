/*
 * Defines a worker that uploads dirty activities and then syncs body metrics through
 * runCoroutineSyncs. It is always eligible, and user sync is allowed only while activity sync is
 * enabled; this class makes no login check. getSyncTasks asks the repository for dirty activities,
 * uploads plans and activities when there are some, and otherwise logs and emits 0.
 */
package velrato.android.virtuagym.domain.sync.worker

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.WorkerParameters
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.sync.plan.SendPlanAndActivitiesSyncTask
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.features.progress.domain.sync.bodymetric.BodyMetricSyncTask
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import javax.inject.Inject
import rx.Single

@StabilityInferred(parameters = 0)
class FitnessChallengeUpdateSyncWorker(context: Context, params: WorkerParameters) : SyncWorker(context, params) {
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var activityRepository: ActivityRepository
    @Inject lateinit var sendPlanAndActivitySyncTask: SendPlanAndActivitiesSyncTask
    @Inject lateinit var bodyMetricSyncTask: BodyMetricSyncTask

    private val syncType by lazy {
        FitnessSyncWorkerType.CHALLENGE_UPDATE_SYNC.type
    }

    override fun isSyncEligible(): Boolean = true

    /**
     * The activity sync setting is the only gate here, unlike the dirty-activity worker, which
     * also accepts an installed package.
     */
    override fun isUserSyncAllowed(): Boolean {
        return userDetails.isActivitySyncEnabled()
    }

    override fun getSyncTasks(): Single<Number> {
        // The dirty check decides the outcome. True runs the upload Single, and false logs and
        // emits 0 without any network call.
        return activityRepository.hasDirtyActivities()
            .flatMap { hasChanges ->
                if (hasChanges) {
                    sendPlanAndActivitySyncTask.sendPlansAndActivities()
                } else {
                    Logger.log("Nothing to sync - no dirty activities")
                    Single.just(0)
                }
            }
    }

    override fun getSyncWorkerType(): SyncWorkerManager.SyncWorkerType = syncType

    override fun injectDependencies() {
        Injector.appComponent().injectFitnessChallengeUpdateSyncWorker(this)
    }

    /**
     * Body metrics are synced as a separate suspend step, whether or not any dirty activities were
     * found.
     */
    override suspend fun runCoroutineSyncs() {
        bodyMetricSyncTask.sync()
    }
}
