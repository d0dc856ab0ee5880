/*
 * Checks that the coach overview lists a club's coaches and opens a coach's detail. A coach
 * account and a member account are made in one new club, with a coach profile holding one product.
 * The member then opens the overview, taps the first row and follows the intent it started to the
 * detail, where the bio and product must appear.
 */
package velrato.android.virtuagym.presentation.screen.coachfinder

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class CoachOverviewActivityTest {

    /**
     * member signs up, logs in and joins the club as that account, returning the account id. The
     * account joined last stays logged in, which here is the viewing member.
     */
    private fun member(email: String, clubId: Long): Int {
        val account = AppStart.signUp(email)
        AppStart.logIn(email)
        AppStart.apiRequester().executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
        return account.getInt("id")
    }

    /**
     * waitFor idles the main looper and sleeps 20 ms between checks for up to 10 seconds, then
     * asserts the condition so a timeout fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun theOverviewListsTheClubsCoachesAndOpensOne() {
        val clubId = AppStart.server.addClub("Dune Fitness")
        val coachEmail = "coach${System.nanoTime()}@example.com"
        member(coachEmail, clubId)
        AppStart.server.addCoachProfile(clubId, coachEmail, JSONObject().put("first_name", "Mia").put("last_name", "Visser")
            .put("profession", "Yoga teacher").put("bio", "Ten years on the mat")
            .put("products", JSONArray().put(JSONObject().put("name", "Private yoga class").put("price", 45.0).put("currency", "EUR"))))
        val userId = member("member${System.nanoTime()}@example.com", clubId)
        // The member's id and the club are stored as the current user and primary club the
        // overview reads.
        VelratoAppBase.prefs.putValue("profile.userid", userId)
        VelratoAppBase.prefs.putValue("primary_club.id", clubId)
        AppStart.online()

        // The list has loaded once the coach's name and profession are on screen.
        val overview = AppStart.launch(Navigator.COACH_OVERVIEW)
        waitFor { AppStart.screenText(overview).containsAll(listOf("Mia Visser", "Yoga teacher")) }
        // A device draws the status bar background as a view of the window, which the opening
        // transition shares; Robolectric's window has none, so the test puts one in its place.
        (overview.window.decorView as ViewGroup).addView(View(overview).apply { id = android.R.id.statusBarBackground })
        overview.findViewById<RecyclerView>(R.id.coach_list)!!.getChildAt(0).performClick()

        // Tapping a coach starts the detail for a result, and its intent is launched as the detail
        // screen.
        val opened = shadowOf(overview).nextStartedActivityForResult.intent
        assertEquals(Navigator.COACH_DETAIL, opened.component?.className)
        val detail = AppStart.launch(Navigator.COACH_DETAIL, opened)
        waitFor { AppStart.screenText(detail).containsAll(listOf("Ten years on the mat", "Private yoga class")) }
        // The last idle runs what the detail posted after its text appeared.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
