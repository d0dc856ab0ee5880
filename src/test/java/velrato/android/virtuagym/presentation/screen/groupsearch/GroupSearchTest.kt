/*
 * Checks that the group search screen lists every group of the user's club and that typing a term
 * narrows that list. The setup signs a fresh user up, logs in, joins a new club and adds two
 * groups on AppStart.server before going online. The test then launches the activity and polls the
 * list's rendered row titles until they match, comparing them without regard to order.
 */
package velrato.android.virtuagym.presentation.screen.groupsearch

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.presentation.screen.groupsearch.view.GroupSearchActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.joinNewClub

/** Finding the groups of the user's club by name, from the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class GroupSearchTest {

    /**
     * The nanosecond suffix gives each run its own address, so sign-up never meets a user left
     * behind by an earlier test.
     */
    private val email = "searcher${System.nanoTime()}@example.com"

    @Before
    fun signUpJoinClubAndWire() {
        AppStart.application()
        AppStart.signUp(email)
        AppStart.logIn(email)
        val clubId = joinNewClub("Harbour Gym")
        // Both groups exist before the screen opens, so its first fetch returns two rows; only
        // "Morning runners" contains "run".
        AppStart.server.addClubItem("group", clubId, JSONObject().put("name", "Morning runners"))
        AppStart.server.addClubItem("group", clubId, JSONObject().put("name", "Evening yoga"))

        AppStart.online()

        val retrofitFactory = AppStart.retrofitFactory()
    }

    @Test
    fun theClubsGroupsAreListedAndATermNarrowsThemToTheMatchingOnes() {
        val activity = AppStart.launch(GroupSearchActivity::class.java.name, Intent())
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        awaitNames(list, listOf("Morning runners", "Evening yoga"))

        // Setting the text starts the search; the narrowed list is awaited the same way as the
        // first one.
        activity.findViewById<EditText>(R.id.search_query)!!.setText("run")
        awaitNames(list, listOf("Morning runners"))
        assertEquals(listOf("Morning runners"), names(list))
    }

    /**
     * Reads only attached children, so rows that were never laid out are missing; awaitNames lays
     * the list out before each read.
     */
    private fun names(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() }

    /** Lets the presenter's request finish and its rows reach the list. */
    private fun awaitNames(list: RecyclerView, expected: List<String>) {
        // Polling gives up after ten seconds, and the assertion below then reports whatever rows
        // were seen at that point.
        val end = System.currentTimeMillis() + 10_000
        while (names(list).sorted() != expected.sorted() && System.currentTimeMillis() < end) {
            // Idling the main looper delivers posted results; measuring and laying out at a fixed
            // size makes the RecyclerView bind rows, and without that childCount stays zero.
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            Thread.sleep(20)
        }
        assertEquals(expected.sorted(), names(list).sorted())
    }
}
