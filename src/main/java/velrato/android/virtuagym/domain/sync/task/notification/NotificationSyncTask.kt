/*
 * Wraps DownloadNotifications in a Single on the io scheduler.
 */
package velrato.android.virtuagym.domain.sync.task.notification

import rx.Single
import rx.schedulers.Schedulers
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject

/** Brings the user's notifications in from the server; it only downloads. */
class NotificationSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var downloadNotifications: DownloadNotifications

    fun sync(): Single<Number> {
        Logger.log("Run notification sync task")
        // The row count is dropped: a successful download always emits 0.
        return Single.create(downloadNotifications).subscribeOn(Schedulers.io()).map { 0 }
    }
}
