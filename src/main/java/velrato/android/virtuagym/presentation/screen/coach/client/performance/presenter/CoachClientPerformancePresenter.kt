package velrato.android.virtuagym.presentation.screen.coach.client.performance.presenter

import rx.subscriptions.CompositeSubscription
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.domain.prefs.TabTipPrefsInteractor
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.CoachClientSyncFinishedAction
import javax.inject.Inject

/**
 * The performance tab of a coach client: its cards are refreshed after each client sync, and its
 * tab tip shows until the coach dismisses it.
 */
class CoachClientPerformancePresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun refreshCards()
        fun stopRefreshing()
        fun showTabTip()
        fun showActivateClientCard()
        fun showProgressCards()
        fun showHistoryCard()
    }

    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var tabTipPrefsInteractor: TabTipPrefsInteractor
    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    lateinit var view: View

    /** Unsubscribed while the tab is paused; [subscribeToSyncEvents] starts a new one. */
    var subscriptions = CompositeSubscription()

    fun performanceView(): View = view

    fun checkTabTip() {
        if (VelratoAppBase.prefs.getBoolean(TabTipPrefsInteractor.KEY_COACH_PERFORMANCE_TIP_ENABLED, true)) {
            view.showTabTip()
        }
    }

    /** Follows the client syncs: each finished one refreshes the cards; an error only stops the spinner. */
    fun subscribeToSyncEvents() {
        if (subscriptions.isUnsubscribed) subscriptions = CompositeSubscription()
        subscriptions.add(SyncBus.subscribeSyncFinished(object : CoachClientSyncFinishedAction() {
            override fun onSyncFinished() {
                view.stopRefreshing()
                view.refreshCards()
            }
        }))
        subscriptions.add(SyncBus.subscribeNoConnectionError { view.stopRefreshing() })
        subscriptions.add(SyncBus.subscribeHttpError { view.stopRefreshing() })
    }
}
