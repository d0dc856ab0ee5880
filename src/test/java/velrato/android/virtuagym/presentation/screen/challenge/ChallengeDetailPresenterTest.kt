/*
 * Tests ChallengeDetailPresenter without its activity. DetailView implements the presenter's View
 * by recording selected calls as short strings and keeping the last challenge and leaderboard
 * users it was given. Setup signs up a user through ApiRequester, stores email credentials and the
 * user id in prefs, and joins a new club. presenter() then wires the presenter by hand: a
 * lifecycle from a set-up ComponentActivity, a RetrofitApiClient over a MonolithRetrofitFactory,
 * and interactors sharing apiClient and that retrofit client. The test loads a pro challenge,
 * waits until hideLoader has been called, and then checks the join click.
 */
package velrato.android.virtuagym.presentation.screen.challenge

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.ActAsOtherAccountProvider
import velrato.android.common.data.api.ApiClient
import velrato.android.common.data.api.AppInformationProvider
import velrato.android.common.data.api.CertificateTransparencyProvider
import velrato.android.common.data.api.MonolithRetrofitFactory
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.UserCredentialsProvider
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.user.request.UserApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.domain.model.challenge.ChallengeMapper
import velrato.android.virtuagym.presentation.screen.challenge.detail.model.ChallengeDetailInteractor
import velrato.android.virtuagym.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardInteractor
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardUserItem
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.joinNewClub

/** The challenge detail: a pro challenge asks a user without pro to become pro. */
@RunWith(RobolectricTestRunner::class)
class ChallengeDetailPresenterTest {

    /**
     * id is what getChallengeId hands back to the presenter. Each view therefore stands for one
     * seeded challenge.
     */
    private class DetailView(private val id: Long) : ChallengeDetailPresenter.View {
        /**
         * Tags carry their argument for progress, title and error, such as "title Pro marathon".
         * Tests check tags by membership, and awaitLoaded counts how many times "loaded" appears.
         */
        val calls = mutableListOf<String>()
        var users: List<ChallengeLeaderboardUserItem> = emptyList()
        /**
         * setChallenge sets this value and getChallenge returns it, so the presenter reads back
         * the challenge it last set. It stays null until the first setChallenge.
         */
        var shown: Challenge? = null
        override fun setChallenge(challenge: Challenge) { shown = challenge }
        /**
         * Always false, so the presenter runs outside challenge history mode.
         */
        override fun isInChallengeHistoryViewMode() = false
        override fun setChallengeProgress(percentage: Int) { calls += "progress $percentage" }
        override fun setProgressVisible(withAnimation: Boolean, showProgressBar: Boolean) { calls += "progressVisible" }
        override fun setProgressHidden(hideAnimation: Boolean) { calls += "progressHidden" }
        override fun setTitle(title: String) { calls += "title $title" }
        override fun setProgressPerc(text: String) {}
        override fun setProgressValue(text: String) {}
        override fun showTimeRemaining(text: String) {}
        override fun showJoinButton() { calls += "joinButton" }
        override fun hideJoinButton() { calls += "noJoinButton" }
        override fun hideTimeRemaining() {}
        override fun showStartDate(date: String) {}
        override fun showSyncLoader() {}
        override fun hideSyncLoader() {}
        override fun loadCoverImage(url: String) {}
        override fun updateTabs() {}
        override fun showLoader() {}
        override fun setupViewPager() { calls += "pages" }
        /**
         * hideLoader is recorded as "loaded". awaitLoaded treats that tag as the end of a load.
         */
        override fun hideLoader() { calls += "loaded" }
        override fun showErrorDialog(message: String) { calls += "error $message" }
        override fun showNetworkError() { calls += "networkError" }
        override fun setTrackingType(type: ChallengeDetailPresenter.TrackingType) {}
        override fun setLeaderboardUsers(users: List<ChallengeLeaderboardUserItem>) { this.users = users }
        override fun requestBecomePro() { calls += "becomePro" }
        override fun showProIcon() { calls += "proIcon" }
        override fun getChallenge(): Challenge? = shown
        override fun getChallengeId(): Long = id
        override fun showConfirmationDialog(dialogMessageResId: Int) {}
        override fun showDaysLeft(daysLeft: Int) {}
    }

    /**
     * The fields below are assigned in signIn before each test.
     */
    private lateinit var app: Context
    private lateinit var apiClient: ApiClient
    private var userId = 0
    private var clubId = 0L

    @Before
    fun signIn() {
        app = AppStart.application()
        val email = "detail${System.nanoTime()}@example.com"
        apiClient = AppStart.apiClient()
        // The ApiRequester gets the same apiClient object that presenter() later gives to
        // ChallengeRequester. Signup and challenge reads therefore share one client.
        val requester = ApiRequester().apply { this.apiClient = this@ChallengeDetailPresenterTest.apiClient }
        // Signs up over the API and blocks on the single response. The new user's id is read from
        // result.id in the JSON body.
        userId = JSONObject(requester.executeApiRequest(UserApiRequestPut(UserJsonRequestBody(email, "secret123", "127.0.0.1")))
            .toBlocking().value().responseBody).getJSONObject("result").getInt("id")
        // Auth type, email and password are written to prefs next to the user id before the club
        // is joined.
        VelratoAppBase.prefs.setString("profile.authtype", VelratoPrefs.AUTH_TYPE_EMAIL)
        VelratoAppBase.prefs.setString("profile.email", email)
        VelratoAppBase.prefs.setString("profile.password", "secret123")
        VelratoAppBase.prefs.putValue("profile.userid", userId)
        // The club that the test seeds its pro challenge into.
        clubId = joinNewClub("Harbour Gym")
    }

    private fun presenter(view: DetailView) = ChallengeDetailPresenter().apply {
        // setup() brings the ComponentActivity to resumed, so the presenter is handed a lifecycle
        // that is already active.
        lifecycle = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().lifecycle
        // Every provider of the factory is assigned explicitly here because nothing is injected in
        // this test. The ones that need resources get a ResourceRetriever over the application
        // context.
        val retrofit = RetrofitApiClient().apply {
            monolithRetrofitFactory = MonolithRetrofitFactory().apply {
                context = app
                platformUrl = PlatformUrl().apply { resourceRetriever = ResourceRetriever(app) }
                userCredentialsProvider = UserCredentialsProvider()
                actAsOtherAccountProvider = ActAsOtherAccountProvider().apply { resourceRetriever = ResourceRetriever(app) }
                certificateTransparencyProvider = CertificateTransparencyProvider()
                appInformationProvider = AppInformationProvider()
            }
        }
        // The detail interactor receives both clients: apiClient inside its ChallengeRequester,
        // and the retrofit client directly. The leaderboard interactor gets only the retrofit
        // client.
        challengeDetailInteractor = ChallengeDetailInteractor().apply {
            challengeRequester = ChallengeRequester().apply { this.apiClient = this@ChallengeDetailPresenterTest.apiClient; mapper = ChallengeMapper() }
            userDetails = UserDetails()
            this.apiClient = retrofit
        }
        challengeLeaderboardInteractor = ChallengeLeaderboardInteractor().apply { this.apiClient = retrofit }
        userDetails = UserDetails()
        this.view = view
    }

    /**
     * Polls up to 400 times with 25 ms sleeps, about 10 s in all. Each pass drains the main
     * looper, and the method returns once "loaded" has been recorded at least times times.
     * Otherwise it fails with the list of recorded calls.
     */
    private fun awaitLoaded(view: DetailView, times: Int) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.calls.count { it == "loaded" } >= times) return
            Thread.sleep(25)
        }
        error("not loaded: ${view.calls}")
    }

    @Test
    fun aProChallengeAsksAUserWithoutProToBecomePro() {
        // Seeds a challenge flagged pro into the club. The freshly signed-up user is the one
        // without pro.
        val id = AppStart.server.addClubItem("challenge", clubId, JSONObject().put("name", "Pro marathon").put("pro", true))
        val view = DetailView(id)
        val detail = presenter(view)
        detail.loadChallenge(true, false)
        // The load completes on the main looper only after polling, so assertions wait for the
        // first hideLoader.
        awaitLoaded(view, 1)
        assertTrue("proIcon" in view.calls)

        // These checks run right after the click, with no waiting, so the pro request must be made
        // synchronously. view.shown!! relies on setChallenge having been called during the load.
        detail.onJoinChallengeClicked()
        assertTrue("becomePro" in view.calls)
        assertFalse(view.shown!!.isJoined)
    }
}
