/*
 * Each test sets up a user and club through NewUser, AppStart and the server, logs in and launches
 * HomeActivity through the navigator. It then checks the bottom bar's titles, the fragment in
 * home_container or the activities home starts. Navigator calls start an activity, so tests take
 * the recorded intent from the Robolectric shadow. They then either hand it to home's onNewIntent
 * by reflection or launch it with AppStart. titles, itemViews and todaysPlanPage read the bar, the
 * navigation button's items and My plan's pager. switchOnTheClubPage walks from the club page
 * through the switcher and returns the intent that the pick starts. settle and awaitUntil wait for
 * data that arrives after launch.
 */
package velrato.android.virtuagym.presentation.screen.home.overview

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.api.user.request.UserCurrentApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserCurrentJsonRequestBody
import velrato.android.common.domain.model.gender.Gender
import velrato.android.virtuagym.data.notification.fcm.FcmMessagingService
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.club.detail.view.ClubDetailActivity
import velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherActivity
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEmptyItem
import velrato.android.virtuagym.presentation.screen.diary.overview.view.DiaryActivity
import velrato.android.virtuagym.presentation.screen.home.community.view.HomeCommunityFragment
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity
import velrato.android.virtuagym.presentation.screen.home.myplan.view.HomeMyPlanFragment
import velrato.android.virtuagym.presentation.screen.schedule.webview.ClubWebSchedule
import velrato.android.virtuagym.presentation.widget.bottomnavigation.BottomNavigationBar
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.view.CalendarDayPageFragment
import velrato.android.virtuagym.presentation.widget.navigationfab.NavigationItemView
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser
import velrato.android.virtuagym.start.awaitUntil
import velrato.android.virtuagym.start.server.ApiServerStandIn
import velrato.android.virtuagym.start.settle

/** The home login lands on: the user's name, the club's tabs, the tab the navigator asks for, and the navigation button's items on My plan's day. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Test
    fun theHomeShowsTheUsersNameAndTheClubsTabsAndSelectsTheTabTheNavigatorAsksFor() {
        // The default club features plus the schedule give this club a Schedule tab.
        val user = NewUser("Harbour Gym", ApiServerStandIn.DEFAULT_CLUB_FEATURES + ("enable_schedule" to true))
        // Sets the name on the server and blocks on the answer, so it is stored before logIn.
        AppStart.apiRequester().executeApiRequest(UserCurrentApiRequestPut(UserCurrentJsonRequestBody(Gender.FEMALE, null, WeightUnit.KG,
            HeightUnit.CM, null, null, null, null, null, "Ann", "Berg", null, user.email, Timestamp.now()))).toBlocking().value()
        user.logIn()

        val home = AppStart.launch(Navigator.HOME) as FragmentActivity
        assertTrue(AppStart.screenText(home).contains("Ann Berg"))
        val bar = home.findViewById<BottomNavigationBar>(R.id.bottom_navigation)!!
        // Compares the titles in bar order, not only as a set.
        assertEquals(listOf("My plan", "Explore", "Community", "Schedule", "Me"), (0 until bar.itemsCount).map { (bar.getItem(it) as BottomNavigationItem).title })
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.home_container) is HomeMyPlanFragment)
        // Today's page is a child fragment of My plan that appears later, so settle waits for it.
        settle { todaysPlanPage(home) != null }
        assertTrue(todaysPlanPage(home) != null)

        // navigateToIndex only starts an activity; onNewIntent is protected, so the recorded
        // intent is handed to the open home by reflection.
        Navigator().apply { activity = home }.navigateToIndex(3)
        val intent = shadowOf(home).nextStartedActivity
        ReflectionHelpers.callInstanceMethod<Unit>(home, "onNewIntent", ClassParameter.from(Intent::class.java, intent))
        // Index 3 is Schedule in this bar, and its fragment is ClubWebSchedule.
        assertEquals(3, bar.currentItem)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.home_container) is ClubWebSchedule)

        // Tapping My plan again shows its day pages again.
        bar.currentItem = 0
        // Switching back to My plan rebuilds its day pages, which again take a while.
        settle { todaysPlanPage(home) != null }
        assertTrue(todaysPlanPage(home) != null)
    }

    /** The page of today that My plan's day pager shows, if any. */
    private fun todaysPlanPage(home: FragmentActivity) = (home.supportFragmentManager.findFragmentById(R.id.home_container) as? HomeMyPlanFragment)
        ?.childFragmentManager?.fragments?.firstOrNull { it is CalendarDayPageFragment && it.getDay().isSameDay(Timestamp.now()) }

    @Test
    fun aClubWithTheCustomHomeScreenAndASchedulePutsTheHomeScreenInPlaceOfTheScheduleTab() {
        // With both the custom home screen and the schedule on, the fourth tab reads Club instead
        // of Schedule.
        NewUser("Dock Gym", ApiServerStandIn.DEFAULT_CLUB_FEATURES + ("enable_schedule" to true) + ("enable_custom_homescreen" to true)).logIn()

        val home = AppStart.launch(Navigator.HOME) as FragmentActivity
        val bar = home.findViewById<BottomNavigationBar>(R.id.bottom_navigation)!!
        assertEquals(listOf("My plan", "Explore", "Community", "Club", "Me"), (0 until bar.itemsCount).map { (bar.getItem(it) as BottomNavigationItem).title })
    }

    @Test
    fun switchingToAClubWithoutTheCustomHomeScreenOnTheClubPageStoresItsFeaturesAndSettingsAndHomeShowsItsTabsAndSwitchingBackShowsTheFirstClubsTabs() {
        // The login club, Dock Gym, has the custom home screen.
        val user = NewUser("Dock Gym", ApiServerStandIn.DEFAULT_CLUB_FEATURES + ("enable_custom_homescreen" to true))
        // Park Gym's home screen is off; its settings are kept all the same.
        val park = AppStart.server.addClub("Park Gym", appSettings = JSONObject().put("navigation_items", JSONArray()).put("custom_homescreen_settings",
            JSONObject().put("items_per_row", 2).put("horizontal_text_alignment", "center").put("homescreen_items_shape", "square")))
        // Blocks until the server has answered the add request for Park Gym.
        AppStart.apiRequester().executeApiRequest(ClubAddApiRequestPut(0, park)).toBlocking().value()
        // A second on, the clubs are older than the login's club sync, which later syncs ask from.
        Thread.sleep(1_000)
        user.logIn()
        // The club page's link, as the club home screen's tiles and a push carry it, opens over home.
        val link = "virtuagym://app.virtuagym.com/fitness/club"
        // The link travels as an extra on the login's intent.
        val home = AppStart.launch(Navigator.HOME, Intent(user.opened).putExtra(FcmMessagingService.EXTRA_APP_LINK, link))
        assertEquals(listOf("My plan", "Explore", "Community", "Club", "Me"), titles(home))
        val opened = switchOnTheClubPage(home, "Dock Gym", "Park Gym")

        // The getter would return the default true if nothing were stored, so false shows Park
        // Gym's flag was written.
        assertFalse(VelratoAppBase.prefs.getBoolean("feature.enable_custom_homescreen", true))
        // center comes from Park Gym's custom_homescreen_settings, even though its home screen is
        // off.
        assertEquals("center", VelratoAppBase.prefs.getNullableString("primary_club.horizontal_text_alignment"))
        assertEquals(Navigator.HOME, opened?.component?.className)
        // The full sync the switch started keeps both clubs: the switcher takes the user back to Dock Gym and its tabs.
        fun fullSync() = WorkManager.getInstance(home).getWorkInfosForUniqueWork(FitnessSyncWorkerType.FULL_SYNC.type.syncType.type).get().single()
        // Waits up to 20 s for the work to finish; the next line requires that it succeeded.
        settle(20_000) { fullSync().state.isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, fullSync().state)
        // Home is launched from the pick's intent with the link added again, so it opens the club
        // page for the switch back.
        val parkHome = AppStart.launch(Navigator.HOME, Intent(opened).putExtra(FcmMessagingService.EXTRA_APP_LINK, link))
        // Park Gym has neither the custom home screen nor the schedule, so it has no fourth tab.
        assertEquals(listOf("My plan", "Explore", "Community", "Me"), titles(parkHome))
        // Switching back to Dock Gym and launching the intent that gives brings the Club tab back.
        assertEquals(listOf("My plan", "Explore", "Community", "Club", "Me"), titles(AppStart.launch(Navigator.HOME, switchOnTheClubPage(parkHome, "Park Gym", "Dock Gym"))))
    }

    /** Opens the club page that [home] was sent to by the link, picks [to] in its switcher and gives the home it opens. */
    private fun switchOnTheClubPage(home: android.app.Activity, from: String, to: String): Intent? {
        // The link made home start the club page; that recorded intent is launched here.
        val detail = AppStart.launch(ClubDetailActivity::class.java.name, shadowOf(home).nextStartedActivity)
        // Waits until the page shows the current club's name.
        awaitUntil { from in AppStart.screenText(detail) }
        // The club page's toolbar shows the switch item (a click by id reaches a hidden one too).
        fun switchItem() = detail.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.menu_switch_club)!!
        // Visibility is awaited and asserted, because clicking by id would also reach a hidden
        // item.
        awaitUntil { switchItem().isVisible }
        assertTrue(switchItem().isVisible)
        shadowOf(detail).clickMenuItem(R.id.menu_switch_club)
        // The switch item starts the switcher, whose intent is launched.
        val switcher = AppStart.launch(ClubSwitcherActivity::class.java.name, shadowOf(detail).nextStartedActivity)
        val list = switcher.findViewById<RecyclerView>(R.id.list)!!
        // Each child of the list is taken as a TextView row.
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        // The recycler creates rows only when laid out, so each round measures and lays it out
        // until there are two rows, one per club.
        awaitUntil { list.measure(0, 0); list.layout(0, 0, 1080, 1920); rows().size == 2 }
        // Homes this test left open opened the club page too; only what the pick opens counts.
        shadowOf(switcher).clearNextStartedActivities()
        // first() fails if no row shows the target club.
        rows().first { it.text == to }.performClick()
        // Waits for the pick to start an activity, then returns its intent.
        awaitUntil { shadowOf(switcher).peekNextStartedActivity() != null }
        return shadowOf(switcher).nextStartedActivity
    }

    @Test
    fun aClubWithoutCommunityHasNoCommunityTabAndTheCommunityPageOpensNoOtherTab() {
        // Community is off and the schedule is on.
        val user = NewUser("Mill Gym", ApiServerStandIn.DEFAULT_CLUB_FEATURES + ("enable_community" to false) + ("enable_schedule" to true))
        user.logIn()
        val home = AppStart.launch(Navigator.HOME, user.opened) as FragmentActivity
        // Without Community, Schedule moves to the third place.
        assertEquals(listOf("My plan", "Explore", "Schedule", "Me"), titles(home))

        // The navigator's community page finds no community tab: home stays on My plan, not on the third tab.
        Navigator().apply { activity = home }.openCommunityPage()
        // Hands the community page's intent to the open home, as the other tests do.
        ReflectionHelpers.callInstanceMethod<Unit>(home, "onNewIntent", ClassParameter.from(Intent::class.java, shadowOf(home).nextStartedActivity))
        // Home stays on My plan because there is no community tab to select.
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.home_container) is HomeMyPlanFragment)
    }

    /**
     * Reads each bar item's title in bar order.
     */
    private fun titles(home: android.app.Activity): List<String> =
        home.findViewById<BottomNavigationBar>(R.id.bottom_navigation)!!.let { bar -> (0 until bar.itemsCount).map { (bar.getItem(it) as BottomNavigationItem).title } }

    @Test
    fun theNavigationButtonOffersTheClubsItemsAndOpensTheDayMyPlanShows() {
        val user = NewUser("Quay Gym")
        user.logIn()
        val home = AppStart.launch(Navigator.HOME, user.opened) as HomeActivity
        // The items appear after the click, so settle waits for them.
        home.findViewById<View>(R.id.navigation_fab)!!.performClick()
        settle { itemViews(home.window.decorView).isNotEmpty() }
        // associateBy keeps the order of the views, so the keys list checks the order on screen; a
        // repeated title would keep only its last view.
        val items = itemViews(home.window.decorView).associateBy { it.findViewById<TextView>(R.id.navigation_title)!!.text.toString() }
        assertEquals(listOf("Workouts", "Activities", "Progress", "Challenges"), items.keys.toList())

        // My plan is paged to an empty day three days ahead.
        val day = Timestamp.now().plusDays(3)
        (home.supportFragmentManager.findFragmentById(R.id.home_container) as HomeMyPlanFragment).binding.dayPager.currentItem += 3
        // My plan has been paged three days ahead, so Activities opens the diary on that day.
        items.getValue("Activities").findViewById<View>(R.id.card)!!.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(Navigator.DIARY, opened.component!!.className)
        // Here the date arrives as a serializable Timestamp extra.
        assertTrue((opened.getSerializableExtra(Navigator.EXTRA_SELECTED_DATE) as Timestamp).isSameDay(day))

        // The diary lists that day, and its empty row opens the day's training details to add to it.
        val diary = AppStart.launch(Navigator.DIARY, opened) as DiaryActivity
        // Waits until the diary lists an empty row for that day.
        settle { diary.adapter.items.any { it is DiaryEmptyItem && it.timestamp.isSameDay(day) } }
        val row = diary.adapter.items.indexOfFirst { it is DiaryEmptyItem && it.timestamp.isSameDay(day) }
        // The row is scrolled to and laid out, so a view holder exists to click.
        with(diary.binding.recyclerView) { scrollToPosition(row); measure(0, 0); layout(0, 0, 1080, 5000) }
        diary.binding.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val details = shadowOf(diary).nextStartedActivity
        assertEquals(TrainingDetailsActivity::class.java.name, details.component!!.className)
        // Here the same extra is a long of milliseconds, turned back into a Timestamp.
        assertTrue(Timestamp.fromMillis(details.getLongExtra(Navigator.EXTRA_SELECTED_DATE, 0)).isSameDay(day))
    }

    /**
     * Depth-first collection of every NavigationItemView under the view, in layout order.
     */
    private fun itemViews(view: View): List<NavigationItemView> = when (view) {
        is NavigationItemView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { itemViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun homeOpenedOnTheCommunityTabLoadsItsStream() {
        AppStart.application()
        // A friend signs up and gets a challenge update with unique text; a reader then signs up,
        // logs in and is put online.
        AppStart.signUp("home-friend@example.com")
        val ride = "Evening ride ${System.nanoTime()}"
        AppStart.server.addChallengeUpdate("home-friend@example.com", 5, ride)
        val account = AppStart.signUp("home-reader@example.com")
        AppStart.logIn("home-reader@example.com")
        AppStart.online()
        // The reader's server id is stored as profile.userid.
        VelratoAppBase.prefs.putValue("profile.userid", account.getInt("id"))

        // Home isn't open: the navigator's community page starts it fresh on that tab.
        val launcher = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The navigator is called on a first home and only records the intent for the community
        // page.
        Navigator().apply { activity = launcher.get() }.openCommunityPage()
        // A second home built from that intent is the one under test.
        val opened = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(launcher.get()).nextStartedActivity).setup()
        val home = opened.get()
        val community = home.supportFragmentManager.findFragmentById(R.id.home_container) as HomeCommunityFragment
        // Waits for the stream to load; then the friend's update must be among its messages.
        settle { community.viewModel.currentState().socialUpdates.isNotEmpty() }
        assertTrue(ride in community.viewModel.currentState().socialUpdates.map { it.message })
        // The feed's trailing loader keeps running, which would leave later Compose screens of this JVM unlaid out.
        listOf(opened, launcher).forEach { it.pause().stop().destroy() }
    }
}
