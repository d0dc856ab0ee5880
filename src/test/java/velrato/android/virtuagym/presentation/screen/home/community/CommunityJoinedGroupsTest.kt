/*
 * Checks that the community tab shows the groups the user joined on the server as cards of its
 * JoinedGroupsCard. The test signs up, logs in and verifies a user, joins a club that has two
 * joinable groups and joins one of them through the group API. It then adds the fragment to a home
 * activity, polls the view tree for the card until its titles contain the joined group, and
 * finally tears the activity down.
 */
package velrato.android.virtuagym.presentation.screen.home.community

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.presentation.screen.home.community.view.HomeCommunityFragment
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity
import velrato.android.virtuagym.presentation.widget.card.group.JoinedGroupsCard
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.joinNewClub
import java.time.Duration

/** The community tab shows the groups the user joined on the server as cards of the joined groups row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class CommunityJoinedGroupsTest {

    /**
     * Depth-first search of the view tree that returns the first view of the given type, counting
     * the starting view itself; it returns null when nothing matches.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        return (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }
    }

    private fun cardTitles(card: JoinedGroupsCard?): List<String> {
        // A missing card or list yields an empty list, so the wait loop keeps polling until the
        // card exists.
        val list = card?.findViewById<ViewGroup>(R.id.list) ?: return emptyList()
        // Children without a title TextView are skipped by mapNotNull.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }
    }

    @Test
    fun theTabShowsTheJoinedGroupsInTheGroupsRow() {
        val app = AppStart.application()
        val email = "grouprow${System.nanoTime()}@example.com"
        val user = AppStart.signUp(email)
        AppStart.logIn(email)
        AppStart.online()
        AppStart.server.verifyEmail(email)
        VelratoAppBase.prefs.setInt(user.getInt("id"), "profile.userid")
        val clubId = joinNewClub("Harbour Gym")
        val runners = AppStart.server.addClubItem("group", clubId, JSONObject().put("name", "Morning runners").put("joinable", true))
        AppStart.server.addClubItem("group", clubId, JSONObject().put("name", "Evening yoga").put("joinable", true))
        // Only Morning runners is joined, so the card must list it alone even though Evening yoga
        // is joinable too.
        runBlocking { AppStart.retrofitApiClient().getGroupApiClient().joinGroup(runners, 0, velrato.android.common.domain.api.group.jsonmodel.GroupJoinRequestBody(1)) }

        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()
        val fragment = HomeCommunityFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.onTabReselected()
        // The wait lasts ten seconds of wall time, and each pass moves the main looper's clock 50
        // ms ahead so delayed posts can run.
        val end = System.currentTimeMillis() + 10_000
        while ("Morning runners" !in cardTitles(find(activity.window.decorView, JoinedGroupsCard::class.java)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        assertEquals(listOf("Morning runners"), cardTitles(find(activity.window.decorView, JoinedGroupsCard::class.java)))
        // Pausing, stopping and destroying the activity and then idling lets its teardown run
        // inside this test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
