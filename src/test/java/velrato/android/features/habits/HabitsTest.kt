/*
 * Each test logs a new user in with habits made on the server, builds a plain activity and takes
 * the habit graph from it. Every interactor and repository used then comes from that one graph.
 * Steps logged per day feed updateLocalStreakHistory, and HabitStreakInteractor.loadUserData
 * returns its stored result. week() reduces the current week's habits to their types for
 * comparison. logInWithHabits must run before week(), steps() or anything that touches graph.
 */
package velrato.android.features.habits

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakInteractor
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.injection.HabitGraph
import velrato.android.features.habits.presentation.screen.library.HabitLibraryActivity
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailState
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailViewModel
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailInteractor
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser
import velrato.android.virtuagym.start.OpenedScreens
import velrato.android.virtuagym.start.logSteps
import velrato.android.virtuagym.start.loginSyncEnd
import velrato.android.virtuagym.start.settle

/**
 * The habits as the program joins them (its habit graph): habits made on the server stand-in and
 * brought in by the login sync, walks logged on the device, the week and streak interactors on top,
 * the settings screens switching a habit off and on, the library opening a habit's settings.
 */
@RunWith(RobolectricTestRunner::class)
class HabitsTest {

    @get:Rule
    val screens = OpenedScreens()

    /**
     * An empty rule finds Compose nodes in the library activity opened through screens, instead of
     * launching an activity of its own.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var user: NewUser
    private lateinit var activity: AppCompatActivity
    private lateinit var graph: HabitGraph

    /** A new club member (with pro when [pro]) whose habits, made on the server, the login sync brings in. */
    private fun logInWithHabits(vararg habits: JSONObject, pro: Boolean = false) {
        // A fresh user per call; pro, when asked for, is marked on the server before login, so the
        // login sync sees it.
        user = NewUser()
        if (pro) AppStart.server.markPro(user.email)
        // Habits are added before logging in so the login sync brings them in.
        habits.forEach { AppStart.server.addHabit(user.email, it) }
        // Fails early if the login's sync work did not succeed.
        assertEquals(WorkInfo.State.SUCCEEDED, user.logIn().state)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // graph depends on this activity, so the activity is built first.
        graph = HabitGraph.of(activity)
    }

    /** A habit of that type and daily goal on every day, started at [start] (ended at [end] when given). */
    private fun habit(type: HabitType, start: Timestamp, dailyGoal: Float = 1000F, end: Timestamp? = null) = JSONObject()
        .put("habit_type", type.technicalValue).put("preferred_days", Habit.Day.ALL.joinToString(",") { it.value })
        .put("daily_goal", dailyGoal.toDouble()).put("enabled", true).put("reminder_enabled", false)
        .put("timestamp_start", start.toSeconds()).put("timestamp_end", end?.toSeconds() ?: 0)

    /**
     * Only the habit types, in the order the interactor returns them.
     */
    private suspend fun week() = graph.habitWeekInteractor().retrieveAndProcessHabitsForWeek(Timestamp.now()).map { it.habit.habitType }

    /**
     * Rereads the user's stored steps habit on each call; !! fails if there is none.
     */
    private fun steps() = graph.habitRepository().findHabitByType(HabitType.STEPS, user.id)!!

    @Test
    fun aStepsHabitCountsTheLoggedDaysThatReachItsGoalAsItsStreak() = runBlocking {
        val today = Timestamp.now()
        // Started four days ago at the start of that day, with the default goal of 1000.
        logInWithHabits(habit(HabitType.STEPS, today.plusDays(-4).startOfDay()))
        // Days -4 to 0 log 1500, 400, 1000, 2500 and 1200. Every day but -3 reaches 1000, so
        // today, -1 and -2 form a run of 3, and -4 stands alone.
        logSteps(user.id, today.plusDays(-4), 1500)
        // a day below the goal breaks the older run off from the current one
        logSteps(user.id, today.plusDays(-3), 400)
        logSteps(user.id, today.plusDays(-2), 1000)
        logSteps(user.id, today.plusDays(-1), 2500)
        logSteps(user.id, today, 1200)

        // Recomputes the stored streak data from the logged steps; loadUserData then reads that
        // result.
        graph.habitStreakInteractor().updateLocalStreakHistory(HabitType.STEPS)

        val streak = HabitStreakInteractor.loadUserData(HabitType.STEPS)!!.streakDataJsonModel
        assertEquals(3, streak.currentStreak)
        // Longest is also 3, since the lone day -4 only makes a run of 1.
        assertEquals(3, streak.longestStreak)
        // Reached days as epoch days, newest first, skipping day -3. For example, today 20000
        // gives 20000, 19999, 19998, 19996.
        assertEquals(
            listOf(today.getEpochDay(), today.getEpochDay() - 1, today.getEpochDay() - 2, today.getEpochDay() - 4),
            streak.completedIntervals
        )
    }

    @Test
    fun aStreakWhoseLastReachedDayIsOlderThanYesterdayIsNoLongerCurrent() = runBlocking {
        val today = Timestamp.now()
        logInWithHabits(habit(HabitType.STEPS, today.plusDays(-3).startOfDay()))
        // Days -3 and -2 reach the goal, while -1 and today have nothing logged. The run of 2
        // therefore ended before yesterday: current 0, longest 2.
        logSteps(user.id, today.plusDays(-3), 1000)
        logSteps(user.id, today.plusDays(-2), 1000)

        graph.habitStreakInteractor().updateLocalStreakHistory(HabitType.STEPS)

        val streak = HabitStreakInteractor.loadUserData(HabitType.STEPS)!!.streakDataJsonModel
        assertEquals(0, streak.currentStreak)
        assertEquals(2, streak.longestStreak)
    }

    @Test
    fun aLongestStreakOfOneDayStartsAndEndsOnThatDay() = runBlocking {
        val today = Timestamp.now()
        logInWithHabits(habit(HabitType.STEPS, today.plusDays(-3).startOfDay()))
        logSteps(user.id, today.plusDays(-3), 1000)

        graph.habitStreakInteractor().updateLocalStreakHistory(HabitType.STEPS)

        val streak = HabitStreakInteractor.loadUserData(HabitType.STEPS)!!.streakDataJsonModel
        // A single reached day is both start and end of the longest streak, given as that day's
        // millis from dayToTimestamp.
        val day = HabitStreakInteractor.dayToTimestamp(today.getEpochDay() - 3).getMillis()
        assertEquals(1, streak.longestStreak)
        assertEquals(listOf(day, day), listOf(streak.longestStreakStart, streak.longestStreakEnd))
    }

    @Test
    fun switchingAHabitOffInTheSettingsEndsItTakesItOutOfTheWeekAndTheNextSyncSendsIt() = runBlocking {
        // Started this week, so the habit shows in week().
        logInWithHabits(habit(HabitType.STEPS, Timestamp.now().startOfWeek()))
        assertEquals(listOf(HabitType.STEPS), week())
        // No first-commit code opens this list (README), so it is opened by itself.
        val list = screens.open(HabitSettingsActivity::class.java, Intent()).requireViewById<RecyclerView>(R.id.list)
        // Waits until the list has bound a row with its switch.
        settle { list.findViewById<View>(R.id.habit_switch) != null }

        // findViewById returns the first switch in the list; the steps habit is the only habit
        // here.
        list.findViewById<View>(R.id.habit_switch)!!.performClick()
        // Switching off stores an end timestamp on the habit rather than removing it.
        settle { steps().timestampEnd != null }

        assertNotNull(steps().timestampEnd)
        // An ended habit no longer shows in the week.
        assertEquals(emptyList<HabitType>(), week())
        // Runs the login sync again by its worker type and waits for it to end.
        AppStart.application().syncWorkerManager.startSync(FitnessSyncWorkerType.LOGIN_SYNC.type)
        assertEquals(WorkInfo.State.SUCCEEDED, loginSyncEnd().state)
        // Sent, and the server's copy, brought back by the sync, is ended too.
        assertEquals(false, steps().dirty)
        assertNotNull(steps().timestampEnd)
    }

    @Test
    fun switchingAnEndedHabitBackOnStartsANewHabitAndKeepsTheOldOneEnded() = runBlocking {
        // A habit that ran from 14 to 7 days ago, so it is already ended when loaded.
        logInWithHabits(habit(HabitType.STEPS, Timestamp.now().plusDays(-14), end = Timestamp.now().plusDays(-7)))
        val ended = steps()
        // Built directly with the ended habit's settings item and isHabitEnabled true, as if its
        // switch had been turned back on.
        val viewModel = HabitSettingsDetailViewModel(
            HabitSettingsDetailState.DEFAULT.copy(
                isHabitEnabled = true,
                habitSettingsDetailItem = HabitSettingsDetailInteractor().getSettingsDetailItem(ended)
            ),
            HabitDataMapper(),
            graph.habitFactory(),
            graph.habitStreakInteractor(),
            graph.analyticsInteractor()
        )

        // Saving adds a new steps habit and leaves the ended one as it was.
        viewModel.saveChanges()

        val steps = graph.habitRepository().getAllHabits().filter { it.habitType == HabitType.STEPS }
        assertEquals(2, steps.size)
        // Ended first and new second, in the order getAllHabits returns them.
        assertEquals(listOf(true, false), steps.map { it.isEnded() })
        assertEquals(listOf(HabitType.STEPS), week())
    }

    @Test
    fun aClubMemberWithoutProLosesTheProHabitsFromTheWeek() = runBlocking {
        // YOGA with a goal of 20 next to STEPS, for a user without pro.
        logInWithHabits(habit(HabitType.STEPS, Timestamp.now().startOfWeek()), habit(HabitType.YOGA, Timestamp.now().startOfWeek(), 20F))

        // YOGA is left out of the week but stays unended in storage.
        assertEquals(listOf(HabitType.STEPS), week())
        assertFalse(graph.habitRepository().findHabitByType(HabitType.YOGA, user.id)!!.isEnded())
    }

    @Test
    fun aProClubMemberKeepsTheProHabits() = runBlocking {
        logInWithHabits(habit(HabitType.STEPS, Timestamp.now().startOfWeek()), habit(HabitType.YOGA, Timestamp.now().startOfWeek(), 20F), pro = true)

        assertEquals(setOf(HabitType.STEPS, HabitType.YOGA), week().toSet())
    }

    @Test
    fun theLibraryOpensTheSettingsOfAFreeHabitButNotOfAProHabitWithoutPro() {
        logInWithHabits(habit(HabitType.STEPS, Timestamp.now().startOfWeek()), habit(HabitType.YOGA, Timestamp.now().startOfWeek(), 20F))
        // Opening the overview starts the library from the plain activity; that started intent is
        // then opened through screens.
        graph.navigatorHabits().openHabitsOverview()
        val library = screens.open(HabitLibraryActivity::class.java, shadowOf(activity).nextStartedActivity)

        compose.onNodeWithText(library.getString(HabitType.YOGA.nameResId)).performClick()
        // No activity starts for a pro habit without pro.
        assertNull(shadowOf(library).nextStartedActivity)

        compose.onNodeWithText(library.getString(HabitType.STEPS.nameResId)).performClick()
        // The free habit opens its settings detail screen.
        assertEquals(HabitSettingsDetailActivity::class.java.name, shadowOf(library).nextStartedActivity.component!!.className)
    }
}
