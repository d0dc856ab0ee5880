package velrato.android.activity_core.domain.sync.plandefinition

import kotlinx.coroutines.runBlocking
import rx.Single
import rx.schedulers.Schedulers
import velrato.android.activity_core.domain.api.plandefinition.requester.PlanDefinitionRequester
import velrato.android.activity_core.domain.sync.plandefinition.send.SendAllUserPlanDefinitions
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Two-way sync of the plan definitions the user made: the local changes are sent first, then the
 * server's definitions are stored (a row with unsent changes keeps them).
 */
class PlanDefinitionSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var sendAllUserPlanDefinitions: SendAllUserPlanDefinitions

    @Inject
    lateinit var planDefinitionRequester: PlanDefinitionRequester

    fun createSyncSingle(): Single<Number> = Single.create(sendAllUserPlanDefinitions)
        .flatMap {
            Single.fromCallable<Number> {
                Logger.log("Run plan definition download")
                runBlocking { planDefinitionRequester.downloadInto() }
            }
        }
        .subscribeOn(Schedulers.io())

    fun sync(): Single<Number> = createSyncSingle()
}
