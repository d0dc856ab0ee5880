/*
 * The tests sign up a user and create a club with challenges on the test server. They join a
 * challenge through a hand-built ChallengeDetailInteractor, then show ChallengeCard in a bare
 * activity and poll the screen text until the expected name appears or time runs out. Two more
 * tests click the card's top button without loading content and check which overview intent it
 * starts. The intent depends on whether the viewed user id differs from the user's own id.
 */
package velrato.android.virtuagym.presentation.widget.card.challenge

import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.presentation.screen.challenge.detail.model.ChallengeDetailInteractor
import velrato.android.virtuagym.presentation.screen.challenge.overview.view.ChallengeOverviewActivity
import velrato.android.virtuagym.presentation.widget.card.challenge.view.ChallengeCard
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.joinNewClub

/** The challenge card lists the running challenges the user joined, from the server; "show all" opens the overview. */
@RunWith(RobolectricTestRunner::class)
class ChallengeCardTest {

    @Test
    fun theCardShowsAJoinedChallenge() {
        val email = "card-rower@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        val clubId = joinNewClub("Harbour Gym")
        // timestamp_end is in seconds: the current time divided by 1000, plus 86400, puts the end
        // one day ahead, so the challenge is still running.
        val end = System.currentTimeMillis() / 1000 + 86400
        val rowing = AppStart.server.addClubItem("challenge", clubId, JSONObject().put("name", "Spring rowing").put("timestamp_end", end))
        // Created but never joined, so it must not appear on the card.
        AppStart.server.addClubItem("challenge", clubId, JSONObject().put("name", "Summer steps").put("timestamp_end", end))
        AppStart.online()
        // The interactor is wired by hand with the test API client and a fresh UserDetails instead
        // of through injection.
        val join = ChallengeDetailInteractor().apply { apiClient = AppStart.retrofitApiClient(); userDetails = UserDetails() }
        // Blocks until the join completes, so the server has the membership before the card loads.
        runBlocking { join.joinChallenge(rowing, true) }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = ChallengeCard(activity)
        activity.setContentView(card)
        card.updateContent()
        // Each pass idles the looper, then measures the card at exactly 1080x1920 and lays it out,
        // so newly added rows get bound and their text can be found; the loop gives up after 10
        // seconds.
        val until = System.currentTimeMillis() + 10_000
        while ("Spring rowing" !in AppStart.screenText(activity) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            card.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
            card.layout(0, 0, 1080, 1920)
            Thread.sleep(20)
        }
        val texts = AppStart.screenText(activity)
        // The collected texts are the failure message, showing what was on screen.
        assertTrue(texts.toString(), "Spring rowing" in texts && "Summer steps" !in texts)
    }

    @Test
    fun aChallengeJoinedAfterTheCardShowedNoneAppearsOnTheNextUpdate() {
        val email = "card-first${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        val clubId = joinNewClub("Dock Gym")
        val rowing = AppStart.server.addClubItem("challenge", clubId, JSONObject().put("name", "Autumn rowing").put("timestamp_end", System.currentTimeMillis() / 1000 + 86400))
        AppStart.online()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = ChallengeCard(activity)
        activity.setContentView(card)
        // The list view is looked up once and watched across both updates.
        val list = card.findViewById<View>(R.id.list)!!
        card.updateContent()
        val until = System.currentTimeMillis() + 10_000
        // With no joined challenge the card is expected to hide its list, so this waits for the
        // list to stop being visible.
        while (list.visibility == View.VISIBLE && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(View.GONE, list.visibility)

        // The join happens only after the card has shown an empty state, so the second update must
        // pick it up.
        runBlocking { ChallengeDetailInteractor().apply { apiClient = AppStart.retrofitApiClient(); userDetails = UserDetails() }.joinChallenge(rowing, true) }
        card.updateContent()
        // This loop reuses the same deadline, so both waits together get 10 seconds.
        while ("Autumn rowing" !in AppStart.screenText(activity) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            card.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
            card.layout(0, 0, 1080, 1920)
            Thread.sleep(20)
        }
        assertTrue(AppStart.screenText(activity).toString(), "Autumn rowing" in AppStart.screenText(activity))
    }

    /**
     * Builds the card without calling updateContent, clicks its top button, and returns the intent
     * that was started.
     */
    private fun showAll(): android.content.Intent {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = ChallengeCard(activity)
        activity.setContentView(card)
        shadowOf(Looper.getMainLooper()).idle()
        card.findViewById<View>(R.id.top_button)!!.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun showAllOnTheOwnCardOpensTheOverviewWithHistory() {
        val email = "card-history${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        val intent = showAll()

        assertEquals(ChallengeOverviewActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getBooleanExtra("ENABLE_HISTORY_MODE", false))
    }

    @Test
    fun showAllOnAnotherUsersCardOpensThePlainOverview() {
        val email = "card-other${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        // Sets the viewed user id to one above the user's own id, so the card counts as another
        // user's and history mode must stay off.
        VelratoAppBase.prefs.putInt(VelratoAppBase.prefs.getInt("profile.userid") + 1, "profile.viewed_user_id")
        val intent = showAll()

        assertEquals(ChallengeOverviewActivity::class.java.name, intent.component?.className)
        assertFalse(intent.getBooleanExtra("ENABLE_HISTORY_MODE", false))
    }
}
