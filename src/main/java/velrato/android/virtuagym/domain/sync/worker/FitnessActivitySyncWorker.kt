/*
 * Defines the worker for the full plan-and-activity sync. For a logged-in user it returns the
 * Single from PlanAndActivitiesSyncTask.createSyncSingle. Otherwise it runs a
 * SyncActionOnSubscribe built around this worker and maps its value to 0. The worker type is read
 * lazily from ACTIVITY_SYNC.
 */
package velrato.android.virtuagym.domain.sync.worker

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.WorkerParameters
import velrato.android.activity_core.domain.sync.plan.PlanAndActivitiesSyncTask
import velrato.android.activity_core.trainingsessions.sync.SyncActionOnSubscribe
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.sync.task.googlefit.GoogleFitSyncTask
import velrato.android.virtuagym.domain.sync.task.healthconnect.HealthConnectSyncTask
import javax.inject.Inject
import rx.Single

@StabilityInferred(parameters = 0)
class FitnessActivitySyncWorker(
    context: Context,
    params: WorkerParameters,
) : SyncWorker(context, params) {

    @Inject lateinit var planAndActivitiesSyncTask: PlanAndActivitiesSyncTask
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var googleFitSyncTask: GoogleFitSyncTask
    @Inject lateinit var healthConnectSyncTask: HealthConnectSyncTask

    /**
     * The lazy delegate resolves the enum's type once and reuses it on later calls.
     */
    private val syncType by lazy {
        FitnessSyncWorkerType.ACTIVITY_SYNC.type
    }

    override fun getSyncTasks(): Single<Number> {
        return if (userDetails.isLoggedIn()) {
            planAndActivitiesSyncTask.createSyncSingle()
        } else {
            // Here the worker itself is passed as the sync action. The map to 0 discards whatever
            // the action emits, so the result fits Single<Number>. The work is deferred until the
            // returned Single is subscribed.
            Single.create(SyncActionOnSubscribe(this, 22)).map { 0 }
        }
    }

    override fun getSyncWorkerType() = syncType

    override fun injectDependencies() {
        Injector.appComponent().injectFitnessActivitySyncWorker(this)
    }
}
