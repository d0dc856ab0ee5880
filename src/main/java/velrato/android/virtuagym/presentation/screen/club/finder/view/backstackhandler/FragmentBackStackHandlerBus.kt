package velrato.android.virtuagym.presentation.screen.club.finder.view.backstackhandler

import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject
import javax.inject.Inject

/**
 * Tells the screens shown in tabs that back was pressed, and whether the fragment back stack
 * handled it (true) or had nothing to pop (false).
 */
class FragmentBackStackHandlerBus @Inject constructor() {

    private val backPresses = PublishSubject.create<Boolean>()

    fun post(handled: Boolean) = backPresses.onNext(handled)

    fun subscribe(onBackPressed: Action1<Boolean>): Subscription = backPresses.subscribe(onBackPressed)
}
