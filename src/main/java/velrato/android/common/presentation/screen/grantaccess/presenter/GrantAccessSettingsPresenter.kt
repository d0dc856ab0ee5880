/*
 * Drives the support access screen. Each action subscribes to the interactor on the io scheduler,
 * handles the answer on the main thread, and keeps the subscription in subscriptionHandler. The
 * first successful load also adds a teardown to that handler that resets stateShown. Clearing the
 * handler therefore cancels pending requests and makes the next load display-only again. [view]
 * must be set before any call.
 */
package velrato.android.common.presentation.screen.grantaccess.presenter

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.screen.grantaccess.model.SupportAccessInteractor
import javax.inject.Inject

/**
 * The support access setting: shows until when support may act on the account, and lets the user
 * grant or revoke that access. The first load of a resumed screen only shows the state; a load
 * asked for while the state is on screen (a tap on the row) offers to grant or to revoke.
 */
class GrantAccessSettingsPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun showError(message: String)
        fun hideNoConnectionMessage()
        fun showGrantedTill(timestamp: Timestamp)
        fun showContainer()
        fun showGrantDialog()
        fun showRevokeDialog()
        fun showLoader()
        fun hideLoader()
        fun showLoadingDialog()
        fun hideLoadingDialog()
        fun resetAccessState()
    }

    @Inject
    lateinit var supportAccessInteractor: SupportAccessInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    /** Cleared when the screen pauses; that also ends the shown state. */
    val subscriptionHandler = CompositeSubscription()

    private var stateShown = false

    fun loadAccessState() {
        // Read before the request, so the load that first shows the state never opens a dialog.
        // For example, the load on resume passes false and a later tap passes true.
        val offerChange = stateShown
        view.showLoader()
        subscribe(supportAccessInteractor.getAccessUntil(), { accessUntil ->
            view.hideLoader()
            view.hideNoConnectionMessage()
            showAccess(accessUntil)
            view.showContainer()
            // Marked only on success, so after a failed first load the next load still only shows
            // the state.
            markStateShown()
            if (offerChange) {
                // No access offers to grant it; an active access offers to revoke it.
                if (accessUntil == null) view.showGrantDialog() else view.showRevokeDialog()
            }
        }, { error ->
            view.hideLoader()
            view.showError(error.message.orEmpty())
        })
    }

    fun grantAccess() {
        view.showLoadingDialog()
        subscribe(supportAccessInteractor.grantAccess(), { accessUntil ->
            view.hideLoadingDialog()
            showAccess(accessUntil)
        }, { error ->
            view.hideLoadingDialog()
            // A failed grant resets the row to no access, while a failed revoke leaves the row as
            // it was.
            view.resetAccessState()
            view.showError(error.message.orEmpty())
        })
    }

    fun revokeAccess() {
        view.showLoadingDialog()
        subscribe(supportAccessInteractor.revokeAccess(), { accessUntil ->
            view.hideLoadingDialog()
            showAccess(accessUntil)
        }, { error ->
            view.hideLoadingDialog()
            view.showError(error.message.orEmpty())
        })
    }

    private fun showAccess(accessUntil: Timestamp?) {
        // Null means there is no access or it has expired, and the row is reset; otherwise the end
        // time is shown.
        if (accessUntil == null) view.resetAccessState() else view.showGrantedTill(accessUntil)
    }

    private fun markStateShown() {
        if (!stateShown) {
            stateShown = true
            // The reset is stored as a subscription, so it runs when the handler is cleared. It is
            // added only once for each period in which the state is shown.
            subscriptionHandler.add(Subscriptions.create { stateShown = false })
        }
    }

    /**
     * Both callbacks run on the main thread. The subscription is kept in the handler so that
     * clearing it cancels the request.
     */
    private fun subscribe(request: Single<Timestamp?>, onSuccess: (Timestamp?) -> Unit, onError: (Throwable) -> Unit) {
        subscriptionHandler.add(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSuccess(it) }, { onError(it) })
        )
    }
}
