package velrato.android.virtuagym.presentation.navigation

import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject
import velrato.android.common.data.RxBus
import javax.inject.Inject

/**
 * Carries the deeplinks that open a part of the home screen (its tabs) rather than a screen of
 * their own. The subject lives in the companion, so every DeeplinkBus shares it.
 */
class DeeplinkBus @Inject constructor() : RxBus() {

    fun sendHomeDestination(path: String) = homeDestinationSubject.onNext(path)

    fun subscribeHomeDestination(action: Action1<String>): Subscription = RxBus.subscribe(homeDestinationSubject, action)

    companion object {
        /** The deeplink's path below "fitness/", e.g. "workout" or "club/schedule". */
        val homeDestinationSubject: PublishSubject<String> = PublishSubject.create()
    }
}
