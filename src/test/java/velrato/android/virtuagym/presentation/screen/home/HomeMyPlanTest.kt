/*
 * Checks the my plan tab of home: its habit cards, its one page per day of the plan, and how those
 * pages follow a reminder intent, paging, a pull to refresh and a return to home. Activities are
 * logged on AppStart.server for a user's email at noon on chosen days. Home is then opened, and
 * the tests find the CalendarDayPageFragment for a day among the plan's child fragments and wait
 * for its adapter to fill. Started intents are read from Robolectric shadows and launched with
 * AppStart.launch where the flow goes on, and activity results are handed back with receiveResult.
 */
package velrato.android.virtuagym.presentation.screen.home

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.activity.detail.view.ActivityDetailActivity
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.view.CalendarDayPageFragment
import velrato.android.virtuagym.start.NewUser
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.db.habit.operation.InsertHabits
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.virtuagym.presentation.screen.home.myplan.view.HomeMyPlanFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.settle

/** The my plan tab of home: the habits of the user's plan, a page a day of the plan's activities, the reminders' day. */
@RunWith(RobolectricTestRunner::class)
class HomeMyPlanTest {

    /**
     * Creating the application first gives the habit factory and the intents a context.
     */
    private val app = AppStart.application()

    @Test
    fun theTabShowsTheHabitsOfThePlan() {
        // This test signs no one up; it only writes 7 to the profile.userid preference.
        VelratoAppBase.prefs.setInt(7, "profile.userid")
        val factory = HabitFactory().also { it.userDetails = UserDetails().also { user -> user.context = app } }
        // The steps habit with a goal of 1000 is backdated to the start of the day a week ago, so
        // it predates every day of the current week.
        InsertHabits(listOf(factory.createHabit(HabitType.STEPS, 1000F).copy(created = Timestamp.now().plusDays(-7).startOfDay()))).execute()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomeMyPlanFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val cards = fragment.binding.habitPlan.findViewById<RecyclerView>(R.id.habit_card_list)!!
        // The single stored habit must yield exactly one card in the plan's habit list.
        settle { cards.adapter!!.itemCount == 1 }

        assertEquals(1, cards.adapter!!.itemCount)
    }

    @Test
    fun theRemindersIntentOpensMyPlanOnItsDayAndItsTrainingDetailsAndPagingMovesThePlanDay() {
        val user = NewUser()
        // Noon two days ahead keeps the timestamp well inside its day, so plusDays(1) lands in the
        // middle of the following day.
        val day = Timestamp.now().plusDays(2).withTime(12, 0, 0)
        logged(user, definition("Lunges"), day)
        logged(user, definition("Plank"), day.plusDays(1))
        user.logIn()

        // The intent is built for that day with the flag set to true; the first thing checked is
        // that training details for that day were started right away.
        val home = AppStart.launch(HomeActivity::class.java.name, HomeActivity.createIntent(app, day, true, 0)) as HomeActivity
        assertTrainingDetailsOpened(home, day)
        val plan = home.supportFragmentManager.findFragmentById(R.id.home_container) as HomeMyPlanFragment
        assertEquals(listOf("Lunges"), titles(plan, day))
        assertTrue(home.planDay.isSameDay(day))

        // Moving the day pager forward one page must move home's planDay one day later, and that
        // day's page must show Plank.
        plan.binding.dayPager.currentItem += 1
        assertTrue(home.planDay.isSameDay(day.plusDays(1)))
        assertEquals(listOf("Plank"), titles(plan, day.plusDays(1)))
        val page = page(plan, day.plusDays(1))
        // The page's list is laid out so its first row has a view holder to click.
        page.binding.list.measure(0, 0)
        page.binding.list.layout(0, 0, 1080, 1920)
        page.binding.list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.container)!!.performClick()
        assertTrainingDetailsOpened(home, day.plusDays(1))
    }

    @Test
    fun pullingMyPlanDownSyncsTheActivitiesLoggedElsewhere() {
        val user = NewUser()
        val rowing = definition("Rowing")
        user.logIn()
        val home = AppStart.launch(Navigator.HOME) as HomeActivity
        val plan = home.supportFragmentManager.findFragmentById(R.id.home_container) as HomeMyPlanFragment
        // The activity is logged on the server only after home has loaded, so only a sync can
        // bring it to the page.
        logged(user, rowing, Timestamp.now().withTime(12, 0, 0))

        // SwipeRefreshLayout keeps its listener in the private mListener field; reading it by
        // reflection lets the test call onRefresh as a pull gesture would, with the spinner turned
        // on first.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        plan.binding.swipeRefresh.isRefreshing = true
        (pull.get(plan.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The fragment turning the spinner off marks the end of the sync; up to twenty seconds are
        // allowed.
        settle(20_000) { !plan.binding.swipeRefresh.isRefreshing }

        assertFalse(plan.binding.swipeRefresh.isRefreshing)
        assertEquals(listOf("Rowing"), titles(plan, Timestamp.now()))
    }

    @Test
    fun anExerciseAddedOnTheTrainingDayShowsOnMyPlanWhenHomeComesBack() {
        val user = NewUser()
        val today = Timestamp.now()
        // The unique name makes the browser search match exactly one definition.
        val lunges = "Lunges ${System.nanoTime()}"
        definition(lunges)
        logged(user, definition("Plank"), today.withTime(12, 0, 0))
        user.logIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java, user.opened).setup()
        val plan = home.get().supportFragmentManager.findFragmentById(R.id.home_container) as HomeMyPlanFragment
        assertEquals(listOf("Plank"), titles(plan, today))

        // The day's row opens its training day, whose Add activity adds the exercise picked in the browser from its detail.
        laidOut(page(plan, today).binding.list).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.container)!!.performClick()
        val trainingDay = AppStart.launch(TrainingDetailsActivity::class.java.name, shadowOf(home.get()).nextStartedActivity) as TrainingDetailsActivity
        // The training day lists 2 items before the exercise is added and 3 afterwards.
        settle { trainingDay.adapter.itemCount == 2 }
        laidOut(trainingDay.binding.list).findViewById<Button>(R.id.add_activity_button)!!.performClick()
        // The Add activity button starts the browser for a result; that intent is launched here,
        // and the browser's result is fed back later.
        val toBrowser = shadowOf(trainingDay).nextStartedActivityForResult
        val browser = AppStart.launch(Navigator.ACTIVITY_BROWSER, toBrowser.intent)
        browser.findViewById<EditText>(R.id.search)!!.setText(lunges)
        val list = browser.findViewById<RecyclerView>(R.id.list)!!
        settle { laidOut(list).adapter!!.itemCount == 1 }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val toDetail = shadowOf(browser).nextStartedActivityForResult
        val detail = AppStart.launch(Navigator.ACTIVITY_DETAIL, toDetail.intent) as ActivityDetailActivity
        // The detail's action button is clicked only once it is visible and its strength sets are
        // filled in.
        settle { detail.binding.actionButton.visibility == View.VISIBLE && detail.binding.strengthDataCollection.sets.isNotEmpty() }
        detail.binding.actionButton.performClick()
        // Results are handed back by hand and in order: the detail's result goes to the browser,
        // then the browser's result goes to the training day.
        shadowOf(browser).receiveResult(toDetail.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        shadowOf(trainingDay).receiveResult(toBrowser.intent, shadowOf(browser).resultCode, shadowOf(browser).resultIntent)
        settle { trainingDay.adapter.itemCount == 3 }

        // Takes home through pause, stop, restart and resume, as when the user comes back to it;
        // after that the day's page must list both activities.
        home.pause().stop().restart().resume()
        settle { page(plan, today).adapter.itemCount == 2 }
        assertEquals(listOf("Plank", lunges), titles(plan, today))
    }

    /**
     * Measuring and laying out at a fixed size makes the RecyclerView create holders for its
     * visible rows.
     */
    private fun laidOut(list: RecyclerView) = list.apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    /**
     * Returns the new definition's id, which logged passes on as act_id.
     */
    private fun definition(name: String) = AppStart.server.addActivityDefinition(JSONObject().put("name", name).put("type", 1))

    /** An activity of that definition the user logged elsewhere (the web) on that day. */
    private fun logged(user: NewUser, definition: Long, day: Timestamp) {
        // The timestamp is in seconds, and the client_id joins "web-" with the definition id, so
        // each definition gets its own client id.
        AppStart.server.logActivity(user.email, JSONObject().put("act_id", definition).put("timestamp", day.toSeconds()).put("done", false)
            .put("reps", JSONArray()).put("client_id", "web-$definition"))
    }

    private fun page(plan: HomeMyPlanFragment, day: Timestamp): CalendarDayPageFragment {
        // Waits until a page for that day is among the child fragments; single then fails if none
        // or more than one matches.
        settle { plan.childFragmentManager.fragments.any { it is CalendarDayPageFragment && it.getDay().isSameDay(day) } }
        return plan.childFragmentManager.fragments.filterIsInstance<CalendarDayPageFragment>().single { it.getDay().isSameDay(day) }
    }

    /** The titles of the activities that the page of that day lists, once it lists some. */
    private fun titles(plan: HomeMyPlanFragment, day: Timestamp): List<String> {
        val page = page(plan, day)
        settle { page.adapter.itemCount > 0 }
        // Every item is cast to ActivityDiaryDayItem, so a list holding any other item type fails
        // here.
        return page.adapter.items.map { (it as ActivityDiaryDayItem).title }
    }

    private fun assertTrainingDetailsOpened(home: HomeActivity, day: Timestamp) {
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(TrainingDetailsActivity::class.java.name, opened?.component?.className)
        // The selected date extra is in milliseconds, and only the day is compared, not the time.
        assertTrue(Timestamp.fromMillis(opened.getLongExtra(Navigator.EXTRA_SELECTED_DATE, 0)).isSameDay(day))
    }
}
