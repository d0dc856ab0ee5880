/*
 * Loads the coach's currently selected client from the repository and fills a card with the
 * client's name and either an activate or a deactivate option. The query runs through
 * applySchedulers, and the success callback writes to the view only when view has been assigned
 * and a client was found; otherwise the card is left as it is. Each subscription goes into the
 * shared CompositeSubscription, and view must be set before the result arrives for anything to
 * show.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.activateclient

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.base.Presenter
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ActivateCoachClientCardPresenter @Inject constructor() : Presenter() {

    lateinit var view: View
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var coachClientRepository: CoachClientRepository
    @Inject lateinit var activateClientBus: ActivateClientBus
    val subscriptions = CompositeSubscription()

    /** Fills the card with the selected client: its name and the options its activation state allows. */
    fun showCardContent() = loadSelectedClient()

    fun loadSelectedClient() {
        val subscription = coachClientRepository.findSelectedClient()
            .applySchedulers()
            .subscribeOnSuccess({ coachClient: CoachClient? ->
                if (::view.isInitialized && coachClient != null) {
                    view.setActivationCardTitle(coachClient.displayName)
                    // A client with no activatedAt value counts as inactive, so the card offers
                    // activation; any non-null value offers deactivation instead.
                    if (coachClient.activatedAt == null) {
                        view.showActivateOption()
                    } else {
                        view.showDeactivateOption()
                    }
                }
            })
        // Each call to showCardContent adds one more subscription to the shared
        // CompositeSubscription.
        subscriptions.add(subscription)
    }

    interface View {
        fun setActivationCardTitle(coachClientName: String)
        fun showActivateOption()
        fun showDeactivateOption()
        fun hideCard()
        val isActivationEnabled: Boolean
    }
}
