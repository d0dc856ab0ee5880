/*
 * Drives the club switcher screen. loadItems fetches the items and hands them to the attached
 * View. onClubClicked switches the primary club, then starts a full sync and opens home. The view
 * must be assigned before loadItems, and the owning activity clears the subscriptions when it is
 * destroyed.
 */
package velrato.android.virtuagym.presentation.screen.club.switcher.presenter

import velrato.android.common.domain.multiclub.SwitchClub
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.applyDefaultSchedulers
import velrato.android.common.extensions.subscribeWith
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherItem
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherRetrieveInteractor
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

/**
 * Lists the user's clubs; picking another one makes it the primary club, syncs the user's data of it
 * and opens home anew, with that club's tabs.
 */
class ClubSwitcherPresenter @Inject constructor() : ScreenPresenter() {

    lateinit var view: View

    @Inject lateinit var retrieveInteractor: ClubSwitcherRetrieveInteractor

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var switchClub: SwitchClub

    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    /**
     * Holds every request this presenter starts, so the activity can cancel them together. After
     * clear it still accepts new additions.
     */
    val subscriptions = CompositeSubscription()

    fun loadItems() {
        subscriptions.add(retrieveInteractor.retrieveItems().applyDefaultSchedulers().subscribeWith({ view.showItems(it) }))
    }

    fun onClubClicked(item: ClubSwitcherItem) {
        // Tapping the club that is already primary does nothing, so no switch, sync or restart is
        // started for it.
        if (item.isActive) return
        subscriptions.add(switchClub.switchTo(item.clubId).applyDefaultSchedulers().subscribeWith({
            // Sync and navigation run in the success callback of switchTo, so they happen only
            // once the switch has completed.
            syncWorkerManager.startSync(FitnessSyncWorkerType.FULL_SYNC.type)
            navigator.openHome()
        }))
    }

    interface View {
        fun showItems(items: List<ClubSwitcherItem>)
    }
}
