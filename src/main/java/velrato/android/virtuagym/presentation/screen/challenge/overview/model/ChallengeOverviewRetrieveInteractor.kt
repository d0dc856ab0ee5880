package velrato.android.virtuagym.presentation.screen.challenge.overview.model

import rx.Single
import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester
import velrato.android.virtuagym.domain.model.challenge.Challenge
import javax.inject.Inject

/**
 * The challenges of the user's club, a page at a time: the running and coming ones, or in history
 * mode the ended ones.
 */
class ChallengeOverviewRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var challengeRequester: ChallengeRequester

    @Inject
    lateinit var userDetails: UserDetails

    /** The list of the club's challenges matching [searchQuery]. */
    fun getListUrl(searchQuery: String?): String = challengeRequester.clubChallengesPath(userDetails.clubId, searchQuery)

    fun getChallenges(listUrl: String, page: Int, historyMode: Boolean): Single<List<Challenge>> {
        val now = System.currentTimeMillis() / 1000
        return challengeRequester.getChallenges(listUrl, page, PAGE_SIZE)
            .map { challenges -> challenges.filter { hasEnded(it, now) == historyMode } }
    }

    /** A challenge without an end time never ends. */
    private fun hasEnded(challenge: Challenge, now: Long): Boolean =
        challenge.endTimestamp in 1..<now

    companion object {
        const val PAGE_SIZE = 20
    }
}
