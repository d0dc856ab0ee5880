/*
 * Holds what the coach contact card needs: the resource retriever and the coach details bus from
 * injection, the [coachProfile] and [view] that must be set before use, and a [subscriptions]
 * container. Through the View it can show or hide the card, set its title and pass the contact
 * rows as NavigationCardItem values.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.contactinfo.presenter

import rx.subscriptions.CompositeSubscription
import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus
import velrato.android.virtuagym.presentation.widget.card.accountnavigation.model.NavigationCardItem
import javax.inject.Inject

/** The contact card of a coach profile: one row for each of phone, e-mail and website the coach gives. */
class CoachContactInfoPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var coachDetailsBus: CoachDetailsBus

    lateinit var view: View

    /**
     * lateinit, so reading it before a profile is assigned throws.
     */
    lateinit var coachProfile: CoachProfile

    /**
     * Collects Rx subscriptions so they can be ended together.
     */
    val subscriptions: CompositeSubscription = CompositeSubscription()

    interface View {
        fun showCard()
        fun hideCard()
        fun setCardTitle(title: String)
        fun setItems(items: List<NavigationCardItem>)
    }
}
