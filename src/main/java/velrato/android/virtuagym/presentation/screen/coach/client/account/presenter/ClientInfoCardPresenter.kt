/*
 * Builds the navigation cards for a coach client's info screen from the currently selected client
 * and hands them to the view. loadSelectedCoachClient reads the selected client from the
 * repository's Single and adds cards in a fixed order: general info, address, bank details, an
 * optional visits card and advanced. It then calls View.showCards once; a null client leaves the
 * view untouched. The load subscription is kept in subscriptions.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.presenter

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.card.accountnavigation.model.NavigationCardItem
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class ClientInfoCardPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    val subscriptions = CompositeSubscription()
    /**
     * Must be assigned by the screen before the result of loadSelectedCoachClient arrives, since
     * reading an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var view: View

    fun loadSelectedCoachClient() {
        subscriptions.add(coachClientRepository.getSelectedCoachClient().applySchedulers().subscribeOnSuccess { client: CoachClient? ->
            if (client != null) {

                // Each card ends with a type string such as general_info_type, which is what
                // distinguishes the card kinds in the list.
                var cards = ArrayList<NavigationCardItem>()
                cards.add(NavigationCardItem(
                    R.drawable.ic_person,
                    R.string.client_info_general_info,
                    null,
                    "${client.firstName} ${client.lastName}",
                    "general_info_type"
                ))

                // A null or empty address falls back to the localized add-address prompt, so the
                // card always has a subtitle; an address of "" shows the prompt, while any
                // non-empty text is shown as is.
                val address = client.address.let {
                    if (it.isNullOrEmpty()) resourceRetriever.getString(R.string.client_info_add_address)
                    else client.address!!
                }
                cards.add(NavigationCardItem(
                    R.drawable.ic_location_marker,
                    R.string.client_info_address,
                    null,
                    address,
                    "address_info_type"
                ))

                // Same fallback for bank details: null or empty shows the add-bank-details prompt
                // instead.
                val bankDetails = client.bankDetails.let {
                    if (it.isNullOrEmpty()) resourceRetriever.getString(R.string.client_info_add_bank_details)
                    else client.bankDetails!!
                }
                cards.add(NavigationCardItem(
                    R.drawable.ic_wallet,
                    R.string.client_info_bank_details,
                    null,
                    bankDetails,
                    "bank_details_type"
                ))

                // Club features must be injected before the check-in feature is read.
                clubFeatures
                // The check-in setting defaults to false, so the visits card is added only when
                // feature.enable_checkin is stored as true; the list then has five cards instead
                // of four.
                val showCheckin = ActivityDefinitionUtils.getBooleanSetting(
                    VelratoAppBase,
                    "feature.enable_checkin",
                    false
                )
                if (showCheckin) {
                    cards.add(NavigationCardItem(
                        R.drawable.ic_visits,
                        R.string.visits,
                        null,
                        null,
                        "visits_type"
                    ))
                }

                cards.add(NavigationCardItem(
                    R.drawable.ic_note,
                    R.string.advanced,
                    null,
                    null,
                    "advanced_info_type"
                ))

                view.showCards(cards)
            }
        })
    }

    /**
     * Implemented by the screen that renders the cards.
     */
    interface View {
        fun showCards(cards: List<NavigationCardItem>)
    }

    companion object
}
