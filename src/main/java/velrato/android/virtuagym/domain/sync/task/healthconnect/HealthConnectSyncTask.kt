package velrato.android.virtuagym.domain.sync.task.healthconnect

import rx.Single
import rx.SingleSubscriber
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * The Health Connect step of the activity syncs.
 */
class HealthConnectSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var healthConnectSync: HealthConnectSync

    fun sync(): Single<Number> = Single.fromCallable<Number> {
        Logger.log("Run Health Connect sync task")
        healthConnectSync.sync()
    }

    companion object {
        /** Runs the Health Connect sync of [task] for [subscriber], which it completes. */
        @JvmStatic
        fun syncHealthConnect(task: HealthConnectSyncTask, subscriber: SingleSubscriber<in Any?>) {
            task.sync().subscribe(subscriber)
        }
    }
}
