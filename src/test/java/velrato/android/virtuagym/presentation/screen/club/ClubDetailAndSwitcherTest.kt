/*
 * Covers the club detail and switcher screens for a member of two clubs. Harbour Gym has one
 * opening period and is made primary through prefs; Park Gym is the other club. Setup adds both
 * clubs with clubRequester and runs downloadClubs, so the clubs are stored before any activity
 * launches. Activities are launched by class name and polled with awaitUntil, and the switcher's
 * RecyclerView is measured and laid out by hand so its rows exist. Assertions read screen text,
 * prefs, or the next started intent.
 */
package velrato.android.virtuagym.presentation.screen.club

import android.provider.Settings
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.awaitUntil
import velrato.android.virtuagym.start.clubRequester
import velrato.android.virtuagym.start.downloadClubs

/** The club detail screen shows the primary club stored from the REST server stand-in; the club switcher makes another club primary or opens the club finder. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class ClubDetailAndSwitcherTest {

    /**
     * The id of Park Gym, the club that the switcher tests pick.
     */
    private var park = 0L

    @Before
    fun memberOfTwoStoredClubs() {
        val app = AppStart.application()
        // The 24-hour setting makes the detail screen format hours as 07:00 - 22:00 rather than in
        // a 12-hour form.
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "24")
        val email = "member${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        val requester = clubRequester()
        // The only opening period stored. The detail test expects it to show as Tuesday with 07:00
        // - 22:00, in English because of the en qualifier.
        val periods = JSONArray().put(JSONObject().put("day", 2).put("start", "07:00").put("end", "22:00"))
        val harbour = AppStart.server.addClub("Harbour Gym", details = JSONObject().put("opening_periods", periods))
        park = AppStart.server.addClub("Park Gym")
        requester.addClub(harbour).toBlocking().value()
        requester.addClub(park).toBlocking().value()
        // Harbour Gym is made primary before downloadClubs runs, so the detail screen opens on it.
        VelratoAppBase.prefs.setLong(harbour, "primary_club.id")
        downloadClubs(requester)
    }

    @Test
    fun theDetailShowsThePrimaryClubAndItsOpeningHours() {
        val activity = AppStart.launch("velrato.android.virtuagym.presentation.screen.club.detail.view.ClubDetailActivity")

        // Waits for the club name first, since the screen fills in after loading. The assertions
        // that follow then work on one snapshot of the text.
        awaitUntil { "Harbour Gym" in AppStart.screenText(activity) }

        val texts = AppStart.screenText(activity)
        assertTrue(texts.toString(), "Harbour Gym" in texts)
        assertTrue(texts.toString(), "Tuesday" in texts && "07:00 - 22:00" in texts)
    }

    @Test
    fun pickingAnotherClubMakesItThePrimaryClub() {
        val activity = AppStart.launch("velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherActivity")
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        // Rows are read from the list's attached children. These exist only after a measure and
        // layout.
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) as TextView }

        // Every poll lays the list out at 1080x1920, which is large enough for both rows, until
        // two rows are bound.
        awaitUntil { list.measure(0, 0); list.layout(0, 0, 1080, 1920); rows().size == 2 }
        // Sorted because the row order is not part of the check.
        assertEquals(listOf("Harbour Gym", "Park Gym"), rows().map { it.text.toString() }.sorted())
        rows().first { it.text == "Park Gym" }.performClick()
        awaitUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // Picking a club must store both its id and its name as the primary club and finish the
        // switcher.
        assertEquals(park, VelratoAppBase.prefs.getLong("primary_club.id", 0))
        assertEquals("Park Gym", VelratoAppBase.prefs.getString("primary_club.name"))
    }

    @Test
    fun pickingAClubWithoutHomeScreenSettingsDropsThePreviousClubsLook() {
        // Harbour Gym's look, as its app settings left it; Park Gym has no settings stored.
        VelratoAppBase.prefs.putString("primary_club.header_background_type", "image")
        val activity = AppStart.launch("velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherActivity")
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        awaitUntil { list.measure(0, 0); list.layout(0, 0, 1080, 1920); rows().size == 2 }
        rows().first { it.text == "Park Gym" }.performClick()
        awaitUntil { activity.isFinishing }

        // The header setting is expected to be cleared, not carried over from Harbour Gym.
        assertEquals(null, VelratoAppBase.prefs.getNullableString("primary_club.header_background_type"))
    }

    @Test
    fun theSwitchersFinderControlOpensTheClubFinder() {
        val activity = AppStart.launch("velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherActivity")
        val finder = activity.findViewById<TextView>(R.id.find_club)!!

        assertEquals("Find a club", finder.text.toString())
        finder.performClick()

        // The click must start the club finder. The started intent is read back from Robolectric's
        // started-activity queue.
        assertEquals("velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderActivity",
            shadowOf(activity).nextStartedActivity.component?.className)
    }
}
