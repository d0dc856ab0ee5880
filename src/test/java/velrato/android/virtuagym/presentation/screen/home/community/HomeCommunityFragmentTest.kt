package velrato.android.virtuagym.presentation.screen.home.community

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.lifecycleScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.presentation.screen.home.community.view.HomeCommunityFragment
import velrato.android.virtuagym.presentation.screen.home.community.view.ToggleLikeHandler
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity
import velrato.android.virtuagym.presentation.widget.bottomnavigation.BottomNavigationBar
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser
import velrato.android.virtuagym.start.OpenedScreens
import velrato.android.virtuagym.start.settle

/** The community tab of home lists the stream of the server (again when the user comes back to the tab), and a post's like reaches the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class HomeCommunityFragmentTest {

    private val app = AppStart.application()
    private val server = AppStart.server

    @get:Rule
    val screens = OpenedScreens()

    private fun scrollToEnd(view: View): Boolean {
        if (view is ViewRootForTest) return scrollToEnd(view.semanticsOwner.unmergedRootSemanticsNode)
        return view is ViewGroup && (0 until view.childCount).any { scrollToEnd(view.getChildAt(it)) }
    }

    private fun scrollToEnd(node: SemanticsNode): Boolean {
        val scroll = node.config.getOrNull(SemanticsActions.ScrollToIndex)?.action
        // The last composed row is scrolled to the top, which brings the rows after it on screen.
        // Composed rows can outnumber the list's items, so the highest index the list takes is used.
        if (scroll != null) return (node.children.size - 1 downTo 0).any { runCatching { scroll(it) }.getOrDefault(false) }
        return node.children.any { scrollToEnd(it) }
    }

    @Test
    fun theTabListsTheStreamAndALikeReachesTheServer() {
        AppStart.signUp("tab-friend@example.com")
        server.addChallengeUpdate("tab-friend@example.com", 5, "Morning swim done")
        AppStart.signUp("tab-reader@example.com")
        AppStart.logIn("tab-reader@example.com")
        AppStart.online()
        server.verifyEmail("tab-reader@example.com")
        val readerId = server.userId("tab-reader@example.com")
        VelratoAppBase.prefs.setInt(readerId.toInt(), "profile.userid")

        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()
        val fragment = HomeCommunityFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.onTabReselected()
        settle {
            // The feed follows the header rows; the list is scrolled to its end as a person would.
            fragment.viewModel.currentState().socialUpdates.isNotEmpty() && scrollToEnd(activity.window.decorView)
        }
        settle { "Morning swim done" in AppStart.screenText(activity) }
        val state = fragment.viewModel.currentState()
        assertTrue("${AppStart.screenText(activity)} ${state.socialUpdateApiResult} ${state.socialUpdates.size} ${state.noContentReason}", "Morning swim done" in AppStart.screenText(activity))

        val update = fragment.viewModel.currentState().socialUpdates.single { it.message == "Morning swim done" }
        ToggleLikeHandler(fragment.lifecycleScope, update, fragment.viewModel)(update.remoteId, true)
        val liked = { server.socialItems("update").single { it.getInt("update_id") == update.remoteId }.optJSONArray("likes") }
        settle { liked()?.length() == 1 }
        assertEquals(readerId, liked()!!.getLong(0))
        // The feed's trailing loader keeps running, which would leave later Compose screens of this JVM unlaid out.
        controller.pause().stop().destroy()
    }

    @Test
    fun theStreamShowsItsPostsAgainWhenTheUserComesBackToTheTab() {
        val ride = "Evening ride ${System.nanoTime()}"
        server.addChallengeUpdate(NewUser(null).email, 5, ride)
        val reader = NewUser("Harbour Gym")
        reader.logIn()
        val home = screens.open(HomeActivity::class.java, reader.opened!!)
        val bar = home.findViewById<BottomNavigationBar>(R.id.bottom_navigation)!!
        fun showsRide(): Boolean {
            val community = home.supportFragmentManager.findFragmentById(R.id.home_container) as HomeCommunityFragment
            settle { community.viewModel.currentState().socialUpdates.isNotEmpty() && scrollToEnd(home.window.decorView) }
            settle { ride in AppStart.screenText(home) }
            return ride in AppStart.screenText(home)
        }
        // Community (the third tab), My plan (the first), then Community again.
        bar.currentItem = 2
        assertTrue(showsRide())
        bar.currentItem = 0
        bar.currentItem = 2
        assertTrue(showsRide())
    }
}
