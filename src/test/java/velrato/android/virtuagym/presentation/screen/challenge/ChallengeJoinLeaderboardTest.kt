package velrato.android.virtuagym.presentation.screen.challenge

import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.ActAsOtherAccountProvider
import velrato.android.common.data.api.ApiClient
import velrato.android.common.data.api.AppInformationProvider
import velrato.android.common.data.api.CertificateTransparencyProvider
import velrato.android.common.data.api.MonolithRetrofitFactory
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.UserCredentialsProvider
import velrato.android.common.data.api.errorhandling.ApiErrorHandler
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.api.user.request.UserApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester
import velrato.android.virtuagym.domain.model.challengeranking.ChallengeLeaderboardRankOption
import velrato.android.virtuagym.presentation.screen.challenge.detail.model.ChallengeDetailInteractor
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardInteractor
import velrato.android.virtuagym.start.AppStart

/** Joining a club challenge and reading its leaderboard from the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChallengeJoinLeaderboardTest {

    @Test
    fun aJoinedChallengeRanksTheUserAndLeavingTakesThemOff() = runBlocking {
        val app = AppStart.application()
        val email = "challenger${System.nanoTime()}@example.com"
        val requester = ApiRequester().apply {
            apiClient = ApiClient().apply {
                resourceRetriever = ResourceRetriever(app)
                apiErrorHandler = ApiErrorHandler()
                actAsOtherAccountProvider = ActAsOtherAccountProvider()
            }
        }
        val user = JSONObject(requester.executeApiRequest(UserApiRequestPut(UserJsonRequestBody(email, "secret123", "127.0.0.1")))
            .toBlocking().value().responseBody).getJSONObject("result")
        VelratoAppBase.prefs.setString("profile.authtype", VelratoPrefs.AUTH_TYPE_EMAIL)
        VelratoAppBase.prefs.setString("profile.email", email)
        VelratoAppBase.prefs.setString("profile.password", "secret123")
        VelratoAppBase.prefs.putValue("profile.userid", user.getInt("id"))
        val clubId = AppStart.server.addClub("Harbour Gym")
        requester.executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
        VelratoAppBase.prefs.putValue("primary_club.id", clubId)
        val challengeId = AppStart.server.addClubItem("challenge", clubId, JSONObject().put("name", "Spring rowing").put("unit", "km"))

        val apiClient = RetrofitApiClient().apply {
            monolithRetrofitFactory = MonolithRetrofitFactory().apply {
                context = app
                platformUrl = PlatformUrl().apply { resourceRetriever = ResourceRetriever(app) }
                userCredentialsProvider = UserCredentialsProvider()
                actAsOtherAccountProvider = ActAsOtherAccountProvider().apply { resourceRetriever = ResourceRetriever(app) }
                certificateTransparencyProvider = CertificateTransparencyProvider()
                appInformationProvider = AppInformationProvider()
            }
        }
        val details = ChallengeDetailInteractor().apply {
            challengeRequester = ChallengeRequester()
            userDetails = UserDetails()
            this.apiClient = apiClient
        }
        val leaderboard = ChallengeLeaderboardInteractor().apply { this.apiClient = apiClient }

        assertTrue(details.joinChallenge(challengeId, true).isSuccessful)
        val ranked = leaderboard.getRankedUsers(challengeId, ChallengeLeaderboardRankOption.EVERYONE, user.getInt("id"))
        assertEquals(listOf(user.getLong("id")), ranked.map { it.userId })
        assertEquals(1, ranked.single().rank)
        assertEquals("km", ranked.single().unit)

        assertTrue(details.joinChallenge(challengeId, false).isSuccessful)
        assertEquals(emptyList<Long>(), leaderboard.getRankedUsers(challengeId, ChallengeLeaderboardRankOption.EVERYONE, user.getInt("id")).map { it.userId })
    }
}
