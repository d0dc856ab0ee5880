package velrato.android.activity_core.trainingsessions.sync

import kotlinx.coroutines.runBlocking
import rx.Single
import rx.schedulers.Schedulers
import velrato.android.logging.Logger
import javax.inject.Inject

/** The training session sync as a step of the plan and activity syncs. */
class TrainingSessionSyncTask @Inject constructor() {

    @Inject
    lateinit var trainingSessionsSync: TrainingSessionsSync

    /** Sends the changed training sessions. */
    fun createSyncSingle(): Single<Number> = single(TrainingSessionsSync.SEND)

    /** Sends the changed training sessions and stores the server's new ones. */
    fun createDownloadSyncSingle(): Single<Number> = single(TrainingSessionsSync.DOWNLOAD)

    fun sync(): Single<Number> = createDownloadSyncSingle()

    private fun single(mode: Int): Single<Number> = Single.fromCallable<Number> {
        Logger.log("Run training session sync task")
        runBlocking { trainingSessionsSync.syncTrainingSessions(mode) }
        0
    }.subscribeOn(Schedulers.io())
}
