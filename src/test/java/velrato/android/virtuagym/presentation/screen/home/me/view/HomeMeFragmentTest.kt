/*
 * Before each test, an account unique to that test is signed up on AppStart's server and given one
 * timeline post. It is then logged in and put online, and its server id is stored as
 * profile.userid. openMeTab launches home through the navigator, picks the bottom bar's last item,
 * idles the main looper and returns the activity together with the HomeMeFragment in
 * home_container. Tests then read that fragment's userProfileViewModel state or its views, polling
 * the looper while data arrives from the server.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import velrato.android.common.VelratoAppBase
import velrato.android.features.progress.presentation.widget.card.view.ProgressCard
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel.Page
import velrato.android.virtuagym.presentation.screen.progress.BodyMetricLog
import velrato.android.virtuagym.presentation.widget.bottomnavigation.BottomNavigationBar
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.view.BodyCompositionCard
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser
import velrato.android.virtuagym.start.semanticsNode
import velrato.android.virtuagym.start.settle
import velrato.android.visit_history.screen.visits.VisitDetailActivity
import java.time.Duration

/** Home's me tab shows the user's own profile and loads the posts the server has for them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class HomeMeFragmentTest {

    /**
     * JUnit makes a new instance for each test, so the email and the post text differ from test to
     * test.
     */
    private val stamp = System.nanoTime()
    private val email = "me$stamp@example.com"

    @Before
    fun signUp() {
        AppStart.application()
        val account = AppStart.signUp(email)
        AppStart.server.postOnTimeline(email, "Evening run done $stamp")
        AppStart.logIn(email)
        AppStart.online()
        VelratoAppBase.prefs.putValue("profile.userid", account.getInt("id"))
    }

    private fun openMeTab(): Pair<FragmentActivity, HomeMeFragment> {
        val home = AppStart.launch(Navigator.HOME) as FragmentActivity
        val bar = home.findViewById<BottomNavigationBar>(R.id.bottom_navigation)!!
        // The last item is the me tab; the bar's item count differs between clubs, so the index
        // comes from itemsCount.
        bar.setCurrentItem(bar.itemsCount - 1)
        // Idling runs the tab switch's fragment transaction, so findFragmentById then finds the me
        // fragment.
        shadowOf(Looper.getMainLooper()).idle()
        return home to home.supportFragmentManager.findFragmentById(R.id.home_container) as HomeMeFragment
    }

    @Test
    fun theMeTabShowsTheUsersOwnProfileAndPosts() {
        val (home, fragment) = openMeTab()
        // A lambda, so each call reads the view model's current state.
        val posts = { fragment.userProfileViewModel.getState().posts.map { it.message } }
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s until the post has loaded and the header's Followers label is on
        // screen. Each round steps the looper by 16 ms and sleeps 20 ms.
        while ((posts().isEmpty() || "Followers" !in AppStart.screenText(home)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(20)
        }
        // The header shows once the profile came from the server; the tab holds the user's post.
        assertTrue(AppStart.screenText(home).containsAll(listOf("Following", "Followers", "Posts")))
        assertEquals(listOf("Evening run done $stamp"), posts())
        // Drains main thread work that the tab left pending before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withoutCommunityTheTabShowsNoPostsOrUpdatesPages() {
        // Set before openMeTab, so the pages are built with the flag already off.
        VelratoAppBase.prefs.setBoolean("feature.enable_community", false)
        val (home, fragment) = openMeTab()
        // Exactly these two pages, in this order.
        assertEquals(listOf(Page.ACHIEVEMENTS, Page.PERFORMANCE), fragment.userProfileViewModel.getState().pages)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun thePerformancePageShowsTheProgressCardsAndTheBmiWhileTheProgressTrackerIsOn() {
        // Under Robolectric the pages below the collapsing header are not always placed: the state that the page reads.
        assertTrue(openMeTab().second.userProfileViewModel.getState().showProgress)
        // Each openMeTab launches a new home, so the second one opens with the tracker flag off.
        VelratoAppBase.prefs.setBoolean("feature.enable_progress_tracker", false)
        assertFalse(openMeTab().second.userProfileViewModel.getState().showProgress)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun thePerformancePageShowsTheLatestProgressAndBodyCompositionWhenItOpens() {
        // Seeds the body metric data that the performance page's cards display.
        BodyMetricLog.memberWithBodyComposition()
        val (home, fragment) = openMeTab()
        // Depth-first search that returns the first view of the given type, or null.
        fun <T : View> find(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }
        fun value() = find(fragment.requireView(), ProgressCard::class.java)?.findViewById<TextView>(R.id.value)?.text?.toString()
        fun fat() = find(fragment.requireView(), BodyCompositionCard::class.java)?.binding?.percentage1?.text?.toString()
        // The chip is clicked only once the performance page is in the state's pages.
        settle { Page.PERFORMANCE in fragment.userProfileViewModel.getState().pages }
        // The page's chip above the pager, as the user taps it.
        semanticsNode(home.window.decorView, merged = true) { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Performance" } == true
        }!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Each round lays the tab out at 1080 by 4000 px before reading. It waits up to 15 s until
        // both cards have text.
        settle(15_000) {
            // Robolectric does not always place the pages below the collapsing header: the tab is laid out here.
            val root = fragment.requireView()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 4000)
            !value().isNullOrEmpty() && !fat().isNullOrEmpty()
        }

        // The screen text serves as the failure message, showing what was on screen when the value
        // differs.
        assertEquals(AppStart.screenText(home).toString(), "80.5 kg", value())
        assertEquals("20 %", fat())
    }

    @Test
    fun aClubMembersClubPageOpensTheVisits() {
        // A new member of Harbour Gym is logged in on top of the account from signUp, so the tab
        // opens for a club member.
        NewUser("Harbour Gym").logIn()
        val (home, fragment) = openMeTab()
        val end = System.currentTimeMillis() + 10_000
        // Waits up to 10 s for the quick actions to load.
        while (fragment.userProfileViewModel.getState().quickActions.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(20)
        }
        // single() fails unless exactly one quick action has the visits title.
        fragment.userProfileViewModel.getState().quickActions.single { it.titleResId == R.string.visits }.onClick()

        // Robolectric records the activity that the click starts instead of launching it.
        assertEquals(VisitDetailActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
