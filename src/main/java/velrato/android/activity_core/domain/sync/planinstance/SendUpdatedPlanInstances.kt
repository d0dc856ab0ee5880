package velrato.android.activity_core.domain.sync.planinstance

import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import velrato.android.activity_core.domain.api.planinstance.requester.PlanInstanceRequester
import javax.inject.Inject

/** Sends the changed plan instances the server already has; emits how many were sent. */
class SendUpdatedPlanInstances @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject
    lateinit var planInstanceRequester: PlanInstanceRequester

    override fun call(subscriber: SingleSubscriber<in Number>) {
        try {
            subscriber.onSuccess(runBlocking { planInstanceRequester.sendUpdated() })
        } catch (e: Exception) {
            subscriber.onError(e)
        }
    }
}
