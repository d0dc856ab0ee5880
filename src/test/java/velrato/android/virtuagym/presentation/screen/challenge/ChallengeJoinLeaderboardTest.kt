/*
 * Checks the join and leave round trip at the interactor level. A fresh user joins a new club, and
 * a challenge with unit km is seeded there. ChallengeDetailInteractor and
 * ChallengeLeaderboardInteractor share one retrofit client from AppStart. joinChallenge with true
 * and then false toggles membership, and getRankedUsers with EVERYONE is checked after each step.
 */
package velrato.android.virtuagym.presentation.screen.challenge

import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester
import velrato.android.virtuagym.domain.model.challengeranking.ChallengeLeaderboardRankOption
import velrato.android.virtuagym.presentation.screen.challenge.detail.model.ChallengeDetailInteractor
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardInteractor
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.joinNewClub

/** Joining a club challenge and reading its leaderboard from the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChallengeJoinLeaderboardTest {

    @Test
    fun aJoinedChallengeRanksTheUserAndLeavingTakesThemOff() = runBlocking {
        val app = AppStart.application()
        val email = "challenger${System.nanoTime()}@example.com"
        val user = AppStart.signUp(email)
        AppStart.logIn(email)
        VelratoAppBase.prefs.putValue("profile.userid", user.getInt("id"))
        val clubId = joinNewClub("Harbour Gym")
        val challengeId = AppStart.server.addClubItem("challenge", clubId, JSONObject().put("name", "Spring rowing").put("unit", "km"))

        val apiClient = AppStart.retrofitApiClient()
        val details = ChallengeDetailInteractor().apply {
            challengeRequester = ChallengeRequester()
            userDetails = UserDetails()
            this.apiClient = apiClient
        }
        val leaderboard = ChallengeLeaderboardInteractor().apply { this.apiClient = apiClient }

        // Joining must report a successful response before the leaderboard is read.
        assertTrue(details.joinChallenge(challengeId, true).isSuccessful)
        val ranked = leaderboard.getRankedUsers(challengeId, ChallengeLeaderboardRankOption.EVERYONE, user.getInt("id"))
        // After joining, the leaderboard holds exactly this user. Ids are compared as Long because
        // userId is compared with getLong. Being the only entry, the user is expected at rank 1
        // and with the challenge's km unit.
        assertEquals(listOf(user.getLong("id")), ranked.map { it.userId })
        assertEquals(1, ranked.single().rank)
        assertEquals("km", ranked.single().unit)

        // Leaving uses the same call with false. Afterwards the ranked list must be empty, not
        // merely missing rank data.
        assertTrue(details.joinChallenge(challengeId, false).isSuccessful)
        assertEquals(emptyList<Long>(), leaderboard.getRankedUsers(challengeId, ChallengeLeaderboardRankOption.EVERYONE, user.getInt("id")).map { it.userId })
    }
}
