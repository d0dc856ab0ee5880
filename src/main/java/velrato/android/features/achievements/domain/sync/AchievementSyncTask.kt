/*
 * Chains the two downloads so that definitions are stored before progress, runs the chain on the
 * IO scheduler, and reports 0 once both finish.
 */
package velrato.android.features.achievements.domain.sync

import rx.Single
import rx.schedulers.Schedulers
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject

/** Brings the achievement definitions in, then the user's progress in them; it only downloads. */
class AchievementSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var downloadAchievementDefinitions: DownloadAchievementDefinitions

    @Inject
    lateinit var downloadAchievementInstances: DownloadAchievementInstances

    fun sync(): Single<Number> {
        Logger.log("Run achievement sync task")
        // The progress download starts only after the definitions Single succeeds, so a failed
        // definition download skips it. The final map to 0 discards the written-row count.
        return Single.create(downloadAchievementDefinitions)
            .flatMap { Single.create(downloadAchievementInstances) }
            .subscribeOn(Schedulers.io()).map { 0 }
    }
}
