/*
 * Drives ChallengeOverviewPresenter against a seeded club. A fresh user signs up through
 * ApiRequester, and its credentials and id go to prefs. The club gets two challenges ending a day
 * from now and one that ended a day ago. ListView records the names of the ChallengeItem rows
 * passed to showItems and reports a fixed history flag. A presenter in normal mode lists the two
 * running challenges and narrows them by search, while a second presenter with history mode shows
 * only the ended one.
 */
package velrato.android.virtuagym.presentation.screen.challenge

import android.os.Looper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.user.request.UserApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester
import velrato.android.virtuagym.domain.model.challenge.ChallengeMapper
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeItem
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeOverviewRetrieveInteractor
import velrato.android.virtuagym.presentation.screen.challenge.overview.presenter.ChallengeOverviewPresenter
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.joinNewClub

/** The challenge overview lists the club's running challenges, searches them, and its history mode the ended ones. */
@RunWith(RobolectricTestRunner::class)
class ChallengeOverviewTest {

    /**
     * history is returned from isHistoryModeEnabled. It is the only difference between the two
     * presenters built in the test.
     */
    private class ListView(private val history: Boolean) : ChallengeOverviewPresenter.View {
        /**
         * Null until showItems runs. awaitNames waits for it to become non-null, so the test
         * resets it to null before expecting a new list.
         */
        var names: List<String>? = null
        var empty = false
        override fun showEmptyState() { empty = true }
        override fun hideEmptyState() { empty = false }
        override fun showLoader() {}
        override fun hideLoader() {}
        /**
         * Casts every item to ChallengeItem. A list holding any other ListItem type would fail the
         * test with a ClassCastException.
         */
        override fun showItems(items: List<ListItem>) { names = items.map { (it as ChallengeItem).challenge.name } }
        override fun resetPagination() {}
        override fun setSearchText(searchQuery: String) {}
        override fun hideRefreshIndicator() {}
        /**
         * No prefilled query is given, and the first load is expected to list both running
         * challenges unfiltered.
         */
        override fun getPrefilledSearchQuery(): String? = null
        override fun isHistoryModeEnabled(): Boolean = history
    }

    @Test
    fun theOverviewListsRunningChallengesAndHistoryTheEndedOnes() {
        AppStart.application()
        val email = "overview${System.nanoTime()}@example.com"
        val apiClient = AppStart.apiClient()
        val requester = ApiRequester().apply { this.apiClient = apiClient }
        val user = JSONObject(requester.executeApiRequest(UserApiRequestPut(UserJsonRequestBody(email, "secret123", "127.0.0.1")))
            .toBlocking().value().responseBody).getJSONObject("result")
        VelratoAppBase.prefs.setString("profile.authtype", VelratoPrefs.AUTH_TYPE_EMAIL)
        VelratoAppBase.prefs.setString("profile.email", email)
        VelratoAppBase.prefs.setString("profile.password", "secret123")
        VelratoAppBase.prefs.putValue("profile.userid", user.getInt("id"))
        val clubId = joinNewClub("Harbour Gym")
        // Seconds since the epoch, the unit written to timestamp_end. With 86400 s in a day, the
        // first two challenges end tomorrow and Winter rowing ended yesterday.
        val now = System.currentTimeMillis() / 1000
        AppStart.server.addClubItem("challenge", clubId, JSONObject().put("name", "Spring rowing").put("timestamp_end", now + 86400))
        AppStart.server.addClubItem("challenge", clubId, JSONObject().put("name", "Summer steps").put("timestamp_end", now + 86400))
        AppStart.server.addClubItem("challenge", clubId, JSONObject().put("name", "Winter rowing").put("timestamp_end", now - 86400))

        // Every presenter gets its own interactor. Its ChallengeRequester uses the signed-up
        // apiClient and a ChallengeMapper.
        fun presenter(view: ListView) = ChallengeOverviewPresenter().apply {
            challengeOverviewRetrieveInteractor = ChallengeOverviewRetrieveInteractor().apply {
                challengeRequester = ChallengeRequester().apply { this.apiClient = apiClient; mapper = ChallengeMapper() }
                userDetails = UserDetails()
            }
            this.view = view
        }
        // Polls up to 200 times, 25 ms apart (about 5 s), draining the main looper each time. It
        // returns the first list that is shown.
        fun awaitNames(view: ListView): List<String> {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                view.names?.let { return it }
                Thread.sleep(25)
            }
            error("no items shown")
        }

        val running = ListView(history = false)
        val overview = presenter(running)
        overview.onViewResumed()
        // The list is sorted first because the order of running challenges is not part of the
        // check.
        assertEquals(listOf("Spring rowing", "Summer steps"), awaitNames(running).sorted())

        // Cleared so that awaitNames waits for the search result instead of returning the earlier
        // list at once.
        running.names = null
        overview.onSearchQueryChanged("rowing")
        // Only Spring rowing matches "rowing" among the running challenges. Winter rowing also
        // contains the word but has ended, so it must not appear.
        assertEquals(listOf("Spring rowing"), awaitNames(running))

        val ended = ListView(history = true)
        presenter(ended).onViewResumed()
        assertEquals(listOf("Winter rowing"), awaitNames(ended))
    }
}
