/*
 * Fetches the challenges a user has joined for one label through ChallengeRequester, using the
 * club id held in the shared UserDetails, and returns them sorted. The two methods differ only in
 * whose challenges are requested.
 */
package velrato.android.virtuagym.presentation.widget.card.challenge.model

import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester
import velrato.android.virtuagym.domain.model.challenge.Challenge
import javax.inject.Inject

/**
 * Both dependencies are field-injected lateinit properties, so injection must happen before either
 * method is called.
 */
class ChallengeCardModel @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var challengeRequester: ChallengeRequester

    /**
     * The list is sorted ascending by endDate, with ties broken by position. For example, two
     * challenges ending on the same date with positions 2 and 1 come out as 1, then 2.
     */
    suspend fun getJoinedForLoggedInUser(label: String): List<Challenge> {
        return challengeRequester
            .getJoinedChallenges(userDetails.clubId, label)
            .sortedWith(compareBy<Challenge> { it.endDate }.thenBy { it.position })
    }

    /**
     * The other user is taken from userDetails.otherUserId. Nothing here checks that such a user
     * is being viewed.
     */
    suspend fun getJoinedForOtherUser(label: String): List<Challenge> {
        return challengeRequester
            .getJoinedChallengesForUser(userDetails.clubId, userDetails.otherUserId, label)
            .sortedWith(compareBy<Challenge> { it.endDate }.thenBy { it.position })
    }
}
