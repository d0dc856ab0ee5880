/*
 * Loads a user's joined challenges into a card. loadJoinedChallenges checks the club's challenge
 * feature and chooses between the logged-in user's and the viewed user's challenges. It then calls
 * the model inside a coroutine on the presenter's scope and maps the outcome onto the View. The
 * view must be assigned before loading because it is a lateinit property.
 */
package velrato.android.virtuagym.presentation.widget.card.challenge.presenter

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.card.challenge.model.ChallengeCardModel
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ChallengeCardPresenter @Inject constructor() : Presenter() {

    interface View {

        fun hideCard()

        fun showChallenges(challenges: List<Challenge>)

        fun showContent()

        fun showEmptyState()

        fun hideLoading()

        fun showLoading()

        fun setCardTitle(title: String)

        fun showError()
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubFeatures: ClubFeatures

    lateinit var view: View

    @Inject
    lateinit var model: ChallengeCardModel

    val subscriptions = CompositeSubscription()

    /**
     * An empty list shows the empty state, and any other list shows the content and the
     * challenges. Either way, loading is hidden afterwards.
     */
    private fun showChallenges(list: List<Challenge>) {
        if (list.isEmpty()) {
            view.showEmptyState()
        } else {
            view.showContent()
            view.showChallenges(list)
        }
        view.hideLoading()
    }

    fun loadJoinedChallenges() {
        // When challenges are disabled, no request is made and no View method is called.
        if (clubFeatures.isChallengesEnabled) {
            // isViewingOtherUser decides whose challenges are fetched. Both branches request the
            // "in_progress" label.
            if (userDetails.isViewingOtherUser) {
                scope.launch {
                    try {
                        showChallenges(model.getJoinedForOtherUser("in_progress"))
                    } catch (e: Exception) {
                        view.showError()
                    }
                }
            } else {
                scope.launch {
                    try {
                        showChallenges(model.getJoinedForLoggedInUser("in_progress"))
                    } catch (e: Exception) {
                        view.showError()
                    }
                }
            }
        }
    }
}
