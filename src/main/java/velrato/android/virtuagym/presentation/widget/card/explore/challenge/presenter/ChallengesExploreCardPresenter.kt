/*
 * Supplies the explore challenges card with challenges of the user's club. The refresh in
 * ExploreCardPresenter calls loadItems only when nothing is cached or a refresh is forced, and it
 * keeps the result for later refreshes. The card reads navigator from here to open a challenge or
 * the challenge overview.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.challenge.presenter

import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.card.explore.presenter.ExploreCardPresenter
import rx.Single
import javax.inject.Inject

/** The challenges card of explore: the first challenges of the user's club. */
class ChallengesExploreCardPresenter @Inject constructor() : ExploreCardPresenter<Challenge>() {

    @Inject
    lateinit var challengeRequester: ChallengeRequester

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var navigator: Navigator

    /**
     * The club id is read on each call, so a changed club is picked up at the next load that is
     * not served from the cache.
     */
    override fun loadItems(): Single<List<Challenge>> =
        challengeRequester.getChallenges(challengeRequester.clubChallengesPath(userDetails.clubId, null), 1, MAX_CHALLENGES)

    companion object {
        private const val MAX_CHALLENGES = 10
    }
}
