/*
 * Drives the unsubscribe action of the coach client account screen. unsubscribeClient shows
 * loading and runs the selected-client unsubscribe Single from CoachClientUnsubscribeInteractor;
 * on success it tracks an analytics event and closes the screen. On failure it hides loading and
 * picks an error dialog from the error type and message. The view must be assigned before
 * unsubscribeClient is called, and the subscription is held in subscriptions.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.presenter

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository
import velrato.android.virtuagym.domain.prefs.TabTipPrefsInteractor
import velrato.android.virtuagym.presentation.screen.coach.client.account.model.CoachClientUnsubscribeInteractor
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class CoachClientAccountPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var coachClientUnsubscribeInteractor: CoachClientUnsubscribeInteractor
    @Inject
    lateinit var networkDetector: NetworkDetector
    @Inject
    lateinit var resourceRetriever: ResourceRetriever
    @Inject
    lateinit var tabTipPrefsInteractor: TabTipPrefsInteractor
    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var syncBus: SyncBus
    @Inject
    lateinit var memberPermissionsRepository: MemberPermissionsRepository

    val subscriptions = CompositeSubscription()

    lateinit var view: View

    /**
     * Callbacks the screen implements; dismissSyncProgress and refreshData are invoked from
     * CoachClientAccountSyncFinishedAction rather than from this class.
     */
    interface View {
        fun showNetworkRequiredDialog()
        fun finish()
        fun showLoading()
        fun hideLoading()
        fun showUnsubscribeError()
        fun refreshData()
        fun showErrorMessage(errorMessage : String)
        fun dismissSyncProgress()
        fun showConnectionError()
        fun showFinancialError()
        fun showSyncError()
    }

    fun unsubscribeClient() {
        view.showLoading()

        // The Boolean is ignored, because the interactor only ever emits true on success.
        val onUnsubscribeSuccess = { _ : Boolean ->
            analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_CLIENT_UNSUBSCRIPTION)
            view.hideLoading()
            view.finish()
        }

        // Loading is hidden on every error; HTTP errors (a failed connection among them) get a
        // specific message and other failures show the generic unsubscribe error.
        val onUnsubscribeError = { error : Throwable ->
            view.hideLoading()
            if (error is HttpError) {
                // This is a substring match, so an HttpError whose message is "financial debt
                // open" shows the financial dialog, while any other HTTP message gets the generic
                // one.
                if (error.errorMessage.contains("financial")) {
                    view.showFinancialError()
                } else {
                    view.showUnsubscribeError()
                }
            } else {
                view.showUnsubscribeError()
            }
        }

        subscriptions.add(coachClientUnsubscribeInteractor.unsubscribeSelectedCoachClient()
            .subscribe(onUnsubscribeSuccess, onUnsubscribeError)
        )
    }
}
