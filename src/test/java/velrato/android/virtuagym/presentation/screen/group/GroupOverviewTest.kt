/*
 * Signs up and logs in a user, joins a new club that has two groups added on the test server, goes
 * online and opens GroupOverviewActivity. The test loops, idling the main looper and laying out
 * the recycler view again, until two group titles are visible or ten seconds pass. It then
 * compares the titles sorted, so the order they arrive in does not matter.
 */
package velrato.android.virtuagym.presentation.screen.group

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.presentation.screen.group.overview.view.GroupOverviewActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.joinNewClub

/** The groups of the user's club, from the REST server stand-in, on the screen the program injects. */
@RunWith(RobolectricTestRunner::class)
class GroupOverviewTest {

    @Test
    fun theGroupsOfTheClubAreListed() {
        val email = "member${System.nanoTime()}@example.com"
        AppStart.application()
        AppStart.signUp(email)
        AppStart.logIn(email)
        val clubId = joinNewClub("Harbour Gym")
        AppStart.server.addClubItem("group", clubId, JSONObject().put("name", "Morning runners"))
        AppStart.server.addClubItem("group", clubId, JSONObject().put("name", "Evening yoga"))
        AppStart.online()

        val activity = AppStart.launch(GroupOverviewActivity::class.java.name)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        val end = System.currentTimeMillis() + 10_000
        while (names(list).size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            Thread.sleep(20)
        }
        assertEquals(listOf("Evening yoga", "Morning runners"), names(list).sorted())
    }

    /**
     * Reads the group_title text of each child, so only rows that have been laid out are counted;
     * the !! throws if a child has no such view.
     */
    private fun names(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.group_title)!!.text.toString() }
}
