/*
 * Adapts the three plan definition sends to an RxJava Single source: on subscribe it blocks the
 * subscribing thread with runBlocking, then either emits the sum of their results through
 * onSuccess or passes any Exception to onError.
 */
package velrato.android.activity_core.domain.sync.plandefinition.send

import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import velrato.android.activity_core.domain.api.plandefinition.requester.PlanDefinitionRequester
import javax.inject.Inject

/** Sends the user's own plan definitions: deletions, then new ones, then changed ones. */
class SendAllUserPlanDefinitions @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject
    lateinit var planDefinitionRequester: PlanDefinitionRequester

    override fun call(subscriber: SingleSubscriber<in Number>) {
        try {
            subscriber.onSuccess(runBlocking {
                // A throw from any send skips the sends after it and goes to the catch, so no
                // partial sum is emitted.
                planDefinitionRequester.sendDeleted() + planDefinitionRequester.sendUnsynced() + planDefinitionRequester.sendUpdated()
            })
        } catch (e: Exception) {
            subscriber.onError(e)
        }
    }
}
