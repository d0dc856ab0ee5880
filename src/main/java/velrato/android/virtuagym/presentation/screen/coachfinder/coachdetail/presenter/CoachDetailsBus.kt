package velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter

import rx.Subscription
import rx.functions.Action1
import rx.subjects.BehaviorSubject
import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.common.data.RxBus
import javax.inject.Inject

/**
 * Hands the coach profile shown on the coach detail screen to its cards (contact info, products,
 * skills). The latest profile is replayed, so a card that subscribes later still gets it.
 */
class CoachDetailsBus @Inject constructor() : RxBus() {

    fun subscribe(action: Action1<Any?>): Subscription = RxBus.subscribe(sCoachProfileLoaded, action)

    companion object {
        @JvmField
        val sCoachProfileLoaded: BehaviorSubject<CoachProfile> = BehaviorSubject.create()
    }
}
