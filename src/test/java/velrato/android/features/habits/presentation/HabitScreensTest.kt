/*
 * Runs the habit screens and widgets inside the real application under Robolectric. Before each
 * test, user 7 is stored as the signed-in user. Tests insert habits into the app's database and
 * log steps for that same id. Screens and widgets load their data off the main thread, so each
 * test calls waitUntil to poll the looper until the awaited state appears, then asserts on it.
 * Activities opened from a widget are only captured as intents, not started.
 */
package velrato.android.features.habits.presentation

import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.db.habit.operation.InsertHabits
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.presentation.bottomsheet.HabitCompletedBottomSheetFragment
import velrato.android.features.habits.presentation.bottomsheet.HabitIntroductionDialog
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import androidx.recyclerview.widget.RecyclerView
import android.app.Dialog
import velrato.android.features.habits.presentation.bottomsheet.HabitCompletedBottomSheetState
import velrato.android.features.habits.presentation.screen.library.HabitLibraryActivity
import velrato.android.features.habits.presentation.widget.habitplanoverview.view.HabitPlanOverviewWidget
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget
import velrato.android.features.habits.injection.HabitGraph
import velrato.android.features.habits.presentation.widget.habitweek.model.HabitWithStreak
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.logSteps

/**
 * The habit screens and widgets as the app starts them: their members come from the component
 * provider the application registers, over the app's database.
 */
@RunWith(RobolectricTestRunner::class)
class HabitScreensTest {

    /**
     * Application context used for string lookups and for the habit factory's user.
     */
    private val context = AppStart.application()

    @Before
    fun signIn() {
        // Runs before every test; logSteps below uses the same USER_ID, so the logged steps belong
        // to the signed-in user.
        VelratoAppBase.prefs.setInt(USER_ID, "profile.userid")
    }

    private fun createHabit(type: HabitType) {
        val factory = HabitFactory().also { it.userDetails = velrato.android.common.domain.UserDetails().also { user -> user.context = context } }
        // The creation time is moved back to the start of the day seven days ago, so yesterday and
        // the day before fall inside the habit's life. The goal is 1000.
        InsertHabits(listOf(factory.createHabit(type, 1000F).copy(created = Timestamp.now().plusDays(-7).startOfDay()))).execute()
    }

    private fun weekWidget(): HabitsWeekOverviewWidget {
        // setup() takes the host activity through create, start and resume before the widget is
        // built.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val widget = HabitsWeekOverviewWidget(activity, Robolectric.buildAttributeSet().build())
        // Set as the content view so the widget is attached to a window before the test polls it.
        activity.setContentView(widget)
        return widget
    }

    /**
     * Polls up to 100 rounds. Each round advances the main looper by 50 ms, checks the condition,
     * then sleeps 20 ms of real time so background work can finish. If the condition never holds
     * it returns quietly and the next assertion reports the failure.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theHabitLibraryGetsItsMembersFromTheRegisteredProviderAndListsTheHabits() {
        createHabit(HabitType.STEPS)

        val activity = AppStart.launch(HabitLibraryActivity::class.java.name)
        // Runs the work the launch posted to the main looper before the screen text is read.
        shadowOf(Looper.getMainLooper()).idle()

        val text = AppStart.screenText(activity)
        // The whole screen text is the failure message, so a missing habit name shows what was
        // listed instead.
        assertTrue(text.toString(), text.contains(context.getString(HabitType.STEPS.nameResId)))
    }

    @Test
    fun theWeekWidgetShowsEachHabitWithItsStreakAndACardToAddHabits() = runBlocking {
        createHabit(HabitType.STEPS)
        // 1500 yesterday and 1200 today both meet the 1000 goal, giving a streak of two days.
        logSteps(USER_ID, Timestamp.now().plusDays(-1), 1500)
        logSteps(USER_ID, Timestamp.now(), 1200)

        val widget = weekWidget()
        val list = widget.binding.habitList
        // Waits for the computed streak itself, not just for items to appear, so the assertions
        // below see the final value.
        waitUntil { ((list.adapter as? velrato.android.common.presentation.adapter.MultiViewTypeAdapter)?.items?.firstOrNull() as? HabitWithStreak)?.streakCount == 2 }

        val items = (list.adapter as velrato.android.common.presentation.adapter.MultiViewTypeAdapter).items
        // View type 0 is the habit row and view type 1 the card for adding habits, in that order.
        assertEquals(listOf(0, 1), items.map { it.viewType })
        assertEquals(HabitType.STEPS, (items[0] as HabitWithStreak).habit.habitType)
        assertEquals(2, (items[0] as HabitWithStreak).streakCount)
        // With a habit present, the promotion for users without habits stays hidden.
        assertEquals(View.GONE, widget.binding.disabledHabitsContainer.visibility)
    }

    @Test
    fun withoutHabitsTheWidgetPromotesThemUntilThePromotionIsDismissed() {
        // No habit is inserted, so the widget shows its promotion container instead of the list.
        val widget = weekWidget()
        waitUntil { widget.binding.disabledHabitsContainer.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, widget.binding.disabledHabitsContainer.visibility)
        assertEquals(View.GONE, widget.binding.habitList.visibility)

        // Dismissing the promotion stores profile.empty_habit_promotion_shown as true in the app's
        // prefs.
        widget.binding.icHideNoContentView.performClick()
        assertTrue(VelratoAppBase.prefs.getBoolean("profile.empty_habit_promotion_shown", false))

        // A second widget reads that stored flag and hides itself entirely.
        val next = weekWidget()
        waitUntil { next.visibility == View.GONE }
        assertEquals(View.GONE, next.visibility)
    }

    @Test
    fun aCompletedHabitsSheetShowsTheReachedGoalAndTheStreakOfTheLoggedDays() = runBlocking {
        createHabit(HabitType.STEPS)
        // 1000, 1500 and 1200 on three days in a row; 1000 equals the goal and still counts, so
        // the streak is 3.
        logSteps(USER_ID, Timestamp.now().plusDays(-2), 1000)
        logSteps(USER_ID, Timestamp.now().plusDays(-1), 1500)
        logSteps(USER_ID, Timestamp.now(), 1200)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The stored streak history is updated before the sheet opens, so the sheet can show it.
        HabitGraph.of(activity).habitStreakInteractor().updateLocalStreakHistory(HabitType.STEPS)

        val sheet = HabitCompletedBottomSheetFragment()
        // The state list has to be set before show(), since it decides the sheet's single page,
        // here the steps habit.
        sheet.habitCompletedBottomSheetStateList = listOf(HabitCompletedBottomSheetState(HabitType.STEPS, true))
        sheet.show(activity.supportFragmentManager, null)
        waitUntil { sheet.view?.findViewById<TextView>(R.id.streak_count)?.text?.toString() == "3" }

        val page = sheet.view!!
        // The description embeds the habit's name in lower case. startsWith lets the text carry on
        // after the formatted sentence.
        val habitName = context.getString(HabitType.STEPS.nameResId).lowercase()
        assertTrue(page.findViewById<TextView>(R.id.pager_description)!!.text.startsWith(context.getString(R.string.reached_daily_habit_goal, habitName)))
        assertEquals("3", page.findViewById<TextView>(R.id.streak_count)!!.text.toString())
    }

    @Test
    fun theHabitIntroductionShowsExampleHabitCardsAndReportsItsDismissal() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var okClicked = false
        val introduction = HabitIntroductionDialog()
        // The listener is set before show() so the dismissal can reach it.
        introduction.okClickedListener = object : OkDialog.OkClickedListener {
            override fun onOkClicked(dialog: Dialog?) {
                okClicked = true
            }
        }
        introduction.show(activity.supportFragmentManager, null)
        waitUntil { introduction.view != null }

        // The introduction's grid holds three example habit cards.
        assertEquals(3, introduction.view!!.findViewById<RecyclerView>(R.id.habit_card_grid)!!.adapter!!.itemCount)
        introduction.view!!.findViewById<View>(R.id.ok_button)!!.performClick()
        waitUntil { okClicked }
        assertTrue(okClicked)
    }

    @Test
    fun thePlanWidgetShowsTheHabitsOfThePlanAndItsEditActionOpensTheLibrary() {
        createHabit(HabitType.STEPS)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val widget = HabitPlanOverviewWidget(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(widget)
        val cards = widget.findViewById<RecyclerView>(R.id.habit_card_list)!!
        // One inserted habit gives exactly one card.
        waitUntil { cards.adapter!!.itemCount == 1 }
        assertEquals(1, cards.adapter!!.itemCount)

        widget.findViewById<View>(R.id.edit_habits)!!.performClick()
        // Robolectric records the started intent instead of opening the library, so the test only
        // checks its target class.
        assertEquals(HabitLibraryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    companion object {
        /**
         * One id shared by sign-in and logSteps, so the logged data and the screens belong to the
         * same user.
         */
        private const val USER_ID = 7
    }
}
