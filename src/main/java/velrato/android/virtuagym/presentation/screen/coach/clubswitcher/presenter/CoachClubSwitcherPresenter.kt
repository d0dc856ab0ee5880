package velrato.android.virtuagym.presentation.screen.coach.clubswitcher.presenter

import rx.subscriptions.CompositeSubscription
import velrato.android.common.extensions.applyDefaultSchedulers
import velrato.android.common.extensions.subscribeWith
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.domain.coach.SwitchClubCoach
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherItem
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherRetrieveInteractor
import javax.inject.Inject

/**
 * Lists a coach's clubs; picking another one switches the coach to it with the coach's data of
 * that club, then closes the screen. A failed switch shows an error and keeps the screen open.
 */
class CoachClubSwitcherPresenter @Inject constructor() : ScreenPresenter() {

    lateinit var view: View

    @Inject lateinit var retrieveInteractor: ClubSwitcherRetrieveInteractor

    @Inject lateinit var switchClubCoach: SwitchClubCoach

    /** A switch runs; further taps wait for it. */
    var isLoading = false

    val subscriptions = CompositeSubscription()

    fun loadItems() {
        subscriptions.add(retrieveInteractor.retrieveItems().applyDefaultSchedulers().subscribeWith({ view.showItems(it) }))
    }

    fun onClubClicked(item: ClubSwitcherItem) {
        if (item.isActive || isLoading) return
        isLoading = true
        view.showLoader()
        subscriptions.add(switchClubCoach.switchClub(item.clubId).applyDefaultSchedulers().subscribeWith({
            isLoading = false
            view.hideLoader()
            view.finishWithSwitchedClub()
        }, {
            isLoading = false
            view.hideLoader()
            view.showLoadingError()
        }))
    }

    interface View {
        fun showItems(items: List<ClubSwitcherItem>)
        fun showLoader()
        fun hideLoader()
        fun showLoadingError()
        fun finishWithSwitchedClub()
    }
}
