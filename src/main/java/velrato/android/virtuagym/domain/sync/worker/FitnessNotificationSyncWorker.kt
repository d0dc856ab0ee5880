/*
 * Runs only the notification sync as a SyncWorker of the NOTIFICATION_SYNC type:
 * injectDependencies fills the one task field, and getSyncTasks passes that task's Single to the
 * base class unchanged.
 */
package velrato.android.virtuagym.domain.sync.worker

import android.content.Context
import androidx.work.WorkerParameters
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.sync.task.notification.NotificationSyncTask
import rx.Single
import javax.inject.Inject

/**
 * Sync worker that syncs the user's notifications.
 */
class FitnessNotificationSyncWorker(context: Context, params: WorkerParameters) : SyncWorker(context, params) {
    @Inject
    lateinit var notificationSyncTask: NotificationSyncTask

    /**
     * Read lazily and then cached, as in the login worker.
     */
    val syncType: SyncWorkerManager.SyncWorkerType by lazy { FitnessSyncWorkerType.NOTIFICATION_SYNC.type }

    override fun getSyncWorkerType(): SyncWorkerManager.SyncWorkerType = syncType

    /**
     * The worker's outcome is this Single's outcome: the number it emits, or its error.
     */
    override fun getSyncTasks(): Single<Number> {
        return notificationSyncTask.sync()
    }

    override fun injectDependencies() {
        // Must run before getSyncTasks, which reads the lateinit field.
        Injector.component().injectFitnessNotificationSyncWorker(this)
    }
}
