/*
 * Defines a worker that uploads locally changed activities. It is always eligible, and
 * isUserSyncAllowed requires a logged-in user. The upload needs two things: activity sync must be
 * enabled or a specific package must be installed, and the repository must report dirty
 * activities. In every other case it emits 0 and sends nothing.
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
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import javax.inject.Inject
import rx.Single

@StabilityInferred(parameters = 0)
class FitnessActivityDirtySyncWorker(private val context: Context, params: WorkerParameters) : SyncWorker(context, params) {
    @Inject lateinit var activityRepository: ActivityRepository
    @Inject lateinit var externalActionHandler: ExternalActionHandler
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var sendPlanAndActivitySyncTask: SendPlanAndActivitiesSyncTask

    private val syncType by lazy {
        FitnessSyncWorkerType.ACTIVITY_DIRTY_SYNC.type
    }

    /**
     * Eligibility is unconditional here, and the login requirement sits in isUserSyncAllowed
     * instead.
     */
    override fun isSyncEligible(): Boolean = true

    override fun isUserSyncAllowed(): Boolean {
        return userDetails.isLoggedIn()
    }

    override fun getSyncTasks(): Single<Number> {
        // Either condition is enough. The `||` means isAppInstalled is only checked when activity
        // sync is disabled.
        return if (userDetails.isActivitySyncEnabled() || externalActionHandler.isAppInstalled(context, "velrato.virtuagym.foodtracker")) {
            // hasDirtyActivities yields a Boolean. The flatMap turns true into the upload and
            // false into 0.
            activityRepository.hasDirtyActivities()
                .flatMap { hasChanges ->
                    if (hasChanges) {
                        sendPlanAndActivitySyncTask.sendPlansAndActivities()
                    } else {
                        Logger.log("Nothing to sync - no dirty activities")
                        Single.just(0)
                    }
                }
        } else {
            Single.just(0)
        }
    }

    override fun getSyncWorkerType(): SyncWorkerManager.SyncWorkerType = syncType

    override fun injectDependencies() {
        Injector.appComponent().injectFitnessActivityDirtySyncWorker(this)
    }
}
