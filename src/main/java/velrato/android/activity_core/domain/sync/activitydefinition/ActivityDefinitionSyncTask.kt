/*
 * Syncs the full, user-owned and club activity definitions as one task that reports success only
 * once all three downloads have succeeded. createSyncSingle wraps SyncActivityDefinitions in a
 * Single, so no request starts until it is subscribed. Each subscription then zips the three
 * workers and forwards the outcome to the shared success and error callbacks.
 */
package velrato.android.activity_core.domain.sync.activitydefinition

import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers

/**
 * Task that syncs all activities definitions, including club and user custom activities.
 */
class ActivityDefinitionSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var downloadActivityDefinitions: DownloadActivityDefinitions
    @Inject
    lateinit var downloadActivityDefinitionsMine: DownloadActivityDefinitionsMine
    @Inject
    lateinit var clubActivityDefinitionsSyncTask: ClubActivityDefinitionsSyncTask

    fun createSyncSingle(): Single<Number> {
        // Logged when the Single is built, not on each subscription.
        Logger.log("Run activity definition sync task")
        return Single.create(SyncActivityDefinitions())
    }

    inner class SyncActivityDefinitions : Single.OnSubscribe<Number> {

        override fun call(singleSubscriber: SingleSubscriber<in Number>) {
            val singles = arrayListOf(
                Single.create(downloadActivityDefinitions),
                Single.create(downloadActivityDefinitionsMine),
                Single.create(clubActivityDefinitionsSyncTask)
            )

            val onSuccess = velrato.android.common.domain.sync.OnSuccessLogTime<Int>(
                singleSubscriber,
                "activity definition sync task finished"
            )
            val onError = velrato.android.common.domain.sync.OnSyncError(singleSubscriber)

            // zip emits only after every source succeeds, and it replaces their results with 0.
            // The first error goes to onError.
            Single.zip(singles) { 0 }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(onSuccess, onError)
        }
    }
}
