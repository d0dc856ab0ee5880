/*
 * Runs the activate-client card's two actions for the selected client. onResume subscribes to the
 * card's bus, and onPause drops those subscriptions along with any request in flight. Each action
 * first fetches the selected client, then either calls the invite endpoint or fetches the
 * activation code and reloads the client. Failures go to ActivateCoachClientAction with a code
 * picked per case.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter

import rx.subscriptions.CompositeSubscription
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.widget.card.coach.activateclient.ActivateClientBus
import velrato.android.virtuagym.presentation.widget.card.coach.activateclient.CoachClientActivationInteractor
import javax.inject.Inject

/**
 * The selected client's activation on the client detail screen: the activate-client card's
 * buttons reach it through [ActivateClientBus]; it sends the invitation e-mail or, after the
 * coach confirms, asks for the member's activation code.
 */
class ActivateCoachClientPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun showActivationWarning()
        fun showNoMemberEmailError()
        fun showConnectionError(connectionError: Throwable)
        fun showClientInvitation(firstname: String, email: String)
        fun showActivationPreparing()
        fun hideLoading()
        fun showInviteEmailSent(email: String)
        fun showEmpty()
    }

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var coachClientRepository: CoachClientRepository
    @Inject lateinit var coachClientActivationInteractor: CoachClientActivationInteractor
    @Inject lateinit var networkDetector: NetworkDetector

    lateinit var view: View
    val subscriptions = CompositeSubscription()

    fun onResume() {
        subscriptions.add(ActivateClientBus.sSendInvitationClickedObservable.subscribe { sendInvitationToClient() })
        // Each resume adds fresh bus subscriptions; without the clear in onPause, a click would be
        // handled once per resume.
        subscriptions.add(ActivateClientBus.sActivateManuallyClickedObservable.subscribe(ActivateCoachClientAction(this, 4)))
    }

    fun onPause() = subscriptions.clear()

    /** A client without an e-mail address can't be invited. */
    fun sendInvitationToClient() = withSelectedClient { client ->
        val email = client.email
        // Both a null and an empty address stop here, before any request is made or progress is
        // shown.
        if (email.isNullOrEmpty()) {
            view.showNoMemberEmailError()
            return@withSelectedClient
        }
        view.showActivationPreparing()
        subscriptions.add(
            coachClientActivationInteractor.clubMemberRequester.sendInviteEmail(userDetails.getClubId(), client.memberId)
                .applySchedulers()
                .subscribe({ response ->
                    view.hideLoading()
                    // A response that arrives but isn't successful still hides the progress, then
                    // shows the empty state instead of the sent message.
                    if (response.isSuccessful()) view.showInviteEmailSent(email) else view.showEmpty()
                }, { ActivateCoachClientAction(this, 2).call(it) })
        )
    }

    /** The coach confirmed the activation warning: the member's activation code is fetched, then the client reloaded. */
    fun activate() = withSelectedClient { client ->
        view.showActivationPreparing()
        // An HttpError passes 1 to ActivateCoachClientAction and any other error passes 2, the
        // code the other failures here use.
        subscriptions.add(
            coachClientActivationInteractor.getMemberActivationCode(client.memberId).subscribe({
                view.hideLoading()
                // The fetched code itself is not used here; success only hides the progress and
                // reloads the client.
                reloadClient()
            }, { error -> ActivateCoachClientAction(this, if (error is HttpError) 1 else 2).call(error) })
        )
    }

    fun reloadClient() {
        // Both the result and any error are ignored; the fetch is still cancelled by onPause like
        // the other requests.
        subscriptions.add(coachClientRepository.getSelectedClient().applySchedulers().subscribe({}, {}))
    }

    private fun withSelectedClient(block: (CoachClient) -> Unit) {
        // A null client skips the block without any message; since the fetch sits in
        // subscriptions, pausing before it returns means the action never runs.
        subscriptions.add(coachClientRepository.getSelectedClient().applySchedulers().subscribe({ client -> client?.let(block) }, { ActivateCoachClientAction(this, 2).call(it) }))
    }
}
