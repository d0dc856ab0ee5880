package velrato.android.virtuagym.domain.sync.task.clubevent

import rx.Single
import rx.schedulers.Schedulers
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject

/** Brings the club events the user joined in from the server; it only downloads. */
class ClubEventSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var downloadClubEvents: DownloadClubEvents

    fun sync(): Single<Number> {
        Logger.log("Run club event sync task")
        return Single.create(downloadClubEvents).subscribeOn(Schedulers.io()).map { 0 }
    }
}
