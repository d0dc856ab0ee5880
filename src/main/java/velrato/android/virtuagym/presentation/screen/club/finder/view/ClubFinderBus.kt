package velrato.android.virtuagym.presentation.screen.club.finder.view

import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject
import velrato.android.common.data.RxBus
import javax.inject.Inject

/**
 * Carries the club finder's events between its screen, list, footer and search dialog. Each
 * injection makes a new bus, so the streams live in the companion and every instance shares them.
 */
class ClubFinderBus @Inject constructor() : RxBus() {

    /** Tells the list that the clubs in the map's region were loaded again. */
    fun post(clubDataUpdated: Any) = sOnClubDataUpdated.onNext(clubDataUpdated)

    fun subscribeToSearchClicked(action: Action1<Any>): Subscription = RxBus.subscribe(sOnSearchClicked, action)

    fun subscribeToStateChanged(action: Action1<Any>): Subscription = RxBus.subscribe(sOnStateChanged, action)

    fun subscribeToFooterSingleTapUp(action: Action1<Any>): Subscription = RxBus.subscribe(sOnFooterSingleTapUp, action)

    fun subscribeToFooterDraggedUp(action: Action1<Any>): Subscription = RxBus.subscribe(sOnFooterDraggedUp, action)

    fun subscribeToClubListItemClicked(action: Action1<Any>): Subscription = RxBus.subscribe(sOnClubListItemClicked, action)

    companion object {
        @JvmField
        val sOnClubDataUpdated: PublishSubject<Any> = PublishSubject.create()

        @JvmField
        val sOnSearchClicked: PublishSubject<Any> = PublishSubject.create()

        @JvmField
        val sOnStateChanged: PublishSubject<Any> = PublishSubject.create()

        @JvmField
        val sOnFooterSingleTapUp: PublishSubject<Any> = PublishSubject.create()

        @JvmField
        val sOnFooterDraggedUp: PublishSubject<Any> = PublishSubject.create()

        @JvmField
        val sOnClubListItemClicked: PublishSubject<Any> = PublishSubject.create()

        /** A service checked or unchecked in the search dialog's filter list. */
        @JvmField
        val sOnServiceCheckChanged: PublishSubject<Any> = PublishSubject.create()
    }
}
