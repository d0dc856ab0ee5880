package velrato.android.activity_core.domain.sync.planinstance

import kotlinx.coroutines.runBlocking
import rx.Single
import rx.schedulers.Schedulers
import velrato.android.activity_core.domain.api.planinstance.requester.PlanInstanceRequester
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Two-way sync of the user's plan instances: the local changes are sent first, then the server's
 * instances are stored (a row with unsent changes keeps them).
 */
class PlanInstanceSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var planInstanceRequester: PlanInstanceRequester

    fun createSyncSingle(): Single<Number> = Single.fromCallable<Number> {
        Logger.log("Run plan instance sync task")
        runBlocking {
            planInstanceRequester.sendDeleted()
            planInstanceRequester.sendUnsynced()
            planInstanceRequester.sendUpdated()
            planInstanceRequester.downloadInto()
        }
    }.subscribeOn(Schedulers.io())

    fun sync(): Single<Number> = createSyncSingle()
}
