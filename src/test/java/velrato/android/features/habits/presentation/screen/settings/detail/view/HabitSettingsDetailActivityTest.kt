/*
 * Launches the habit settings screen with a habit in its intent and drives its Compose controls
 * through an empty compose rule. That rule finds nodes in whatever activity AppStart launched.
 * Habits come either straight from InsertHabits or from a server habit pulled in by a login sync.
 * After Save the tests wait for the activity to finish. They then read the stored habits back from
 * the repository, along with the result the activity hands back.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.view

import android.app.Activity
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.core.view.descendants
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.json.JSONObject
import androidx.work.WorkInfo
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.domain.sync.worker.SyncWorkerRun
import velrato.android.virtuagym.start.server.PushServiceStandIn
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.features.habits.domain.db.habit.operation.InsertHabits
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser

/** The habit's settings screen as the habit detail opens it. */
@RunWith(RobolectricTestRunner::class)
class HabitSettingsDetailActivityTest {

    /**
     * An empty rule sets no content of its own; it queries the Compose content of the launched
     * activity.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = AppStart.application()

    @Test
    fun switchingTheHabitOffAndSavingEndsItAndHandsItBack() {
        // The user of the habit made below; the other tests log their users in through the access form.
        VelratoAppBase.prefs.setInt(7, "profile.userid")
        val factory = HabitFactory().also { it.userDetails = UserDetails().also { user -> user.context = context } }
        val habit = factory.createHabit(HabitType.STEPS, 1000F).copy(created = Timestamp.now().plusDays(-7).startOfDay())
        // The habit is created a week ago and stored for user 7.
        InsertHabits(listOf(habit)).execute()

        val activity = AppStart.launch(HabitSettingsDetailActivity::class.java.name, HabitSettingsDetailActivity.createIntent(context, habit))
        rule.onNodeWithText(context.getString(R.string.goal_settings)).assertExists()
        rule.onNodeWithText(context.getString(R.string.daily_goal)).assertExists()
        // A goal of 1000 is shown with a grouping separator, as "1,000 steps".
        rule.onNodeWithText("1,000 steps").assertExists()

        // The habit's on/off switch is the only toggleable node. Switching it off removes the
        // daily goal row.
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText(context.getString(R.string.daily_goal)).assertDoesNotExist()
        rule.onNodeWithText(context.getString(R.string.save)).performClick()
        // Saving finishes the activity; the rule waits up to 5 seconds for that.
        rule.waitUntil(5_000) { activity.isFinishing }

        // The stored steps habit of user 7 must now carry an end time.
        val stored = HabitRepository().getAllHabits(7L).single { it.habitType == HabitType.STEPS }
        assertNotNull(stored.timestampEnd)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val handedBack = shadowOf(activity).resultIntent.getSerializableExtra("extra_habit_data") as Habit
        // The habit handed back under "extra_habit_data" has the same end time, in milliseconds,
        // as the stored one.
        assertEquals(stored.timestampEnd!!.getMillis(), handedBack.timestampEnd!!.getMillis())
        assertTrue(activity.isFinishing)
    }

    /** A new user whose login sync stores a water habit of 2 l a day from the server. */
    private fun loggedInWithA2LitreWaterHabit(): Pair<NewUser, Habit> {
        val user = NewUser(null)
        // The server holds a water habit on mo and tu with a daily goal of 2, enabled and without
        // a reminder, with fixed start and edit times.
        AppStart.server.addHabit(user.email, JSONObject().put("habit_type", "water").put("preferred_days", "mo,tu")
            .put("daily_goal", 2).put("enabled", true).put("reminder_enabled", false).put("timestamp_start", 1_700_000_000L)
            .put("timestamp_edit", 1_700_000_000L))
        user.logIn()
        // single() also asserts that the sync stored exactly one habit for the user.
        return user to HabitRepository().getAllHabits(user.id.toLong()).single()
    }

    @Test
    fun theWaterHabitsSettingsShowItsGoalInLitresAGlassOf250MlAndTheGlassesOfItsGoal() {
        val (_, habit) = loggedInWithA2LitreWaterHabit()

        AppStart.launch(HabitSettingsDetailActivity::class.java.name, HabitSettingsDetailActivity.createIntent(context, habit))
        rule.onNodeWithText("2 l").assertExists()
        rule.onNodeWithText("250 ml").assertExists()
        // A 2 l goal is 2000 ml; 2000 / 250 ml per glass gives 8 glasses.
        rule.onNodeWithText("That is 8 glasses a day").assertExists()
    }

    @Test
    fun theWaterGoalPickerOpensOnTheGoalAndOffersWholeLitres() {
        val (user, habit) = loggedInWithA2LitreWaterHabit()

        val activity = AppStart.launch(HabitSettingsDetailActivity::class.java.name, HabitSettingsDetailActivity.createIntent(context, habit))
        rule.onNodeWithText(context.getString(R.string.daily_goal)).performClick()
        // Lets the goal picker that the tap opened show up before the view tree is searched.
        rule.waitForIdle()
        val picker = (activity.window.decorView as ViewGroup).descendants.filterIsInstance<NumberPicker>().single()
        // The picker's displayed labels are whole litres, and the label at its current index is
        // the goal, "2".
        assertEquals("2", picker.displayedValues[picker.value])
        // The wheel turned to 3 l, as a fling ends: the picker's value changes and its listener hears it.
        picker.value = picker.displayedValues.indexOf("3")
        // Setting NumberPicker.value does not notify its listener, so the change from the index of
        // "2" to the new index is reported by hand.
        shadowOf(picker).onValueChangeListener.onValueChange(picker, picker.displayedValues.indexOf("2"), picker.value)
        rule.onNodeWithText(context.getString(R.string.select)).performClick()
        // Select confirms the picked value, and the goal row now reads "3 l".
        rule.onNodeWithText("3 l").assertExists()
        rule.onNodeWithText(context.getString(R.string.save)).performClick()
        rule.waitUntil(5_000) { activity.isFinishing }
        // The saved goal starts a habit of its own; the one with the old goal is ended.
        assertEquals(3F, HabitRepository().getAllHabits(user.id.toLong()).single { it.timestampEnd == null }.dailyGoal)
    }

    @Test
    @Config(shadows = [PushServiceStandIn::class], instrumentedPackages = ["com.google.firebase.messaging"])
    fun aHabitSwitchedOffReachesTheServerSoTheNextLoginSyncKeepsItOff() {
        // nanoTime makes the address unique on each run, so sign-up does not meet an existing
        // account.
        val email = "habit-off${System.nanoTime()}@example.com"
        val userId = AppStart.signUp(email).getLong("id")
        AppStart.logIn(email)
        AppStart.online()
        VelratoAppBase.prefs.putInt(0, "profile.userid")
        // guid is the server's id for the habit; the stored habit is later matched against it.
        val guid = AppStart.server.addHabit(email, JSONObject().put("habit_type", "water").put("preferred_days", "mo,tu")
            .put("daily_goal", 2).put("enabled", true).put("reminder_enabled", false).put("timestamp_start", 1_700_000_000L)
            .put("timestamp_edit", 1_700_000_000L))
        // The login sync worker has to succeed to pull the server habit into the local store.
        assertEquals(WorkInfo.State.SUCCEEDED, SyncWorkerRun.run(FitnessSyncWorkerType.LOGIN_SYNC.type).state)
        val habit = HabitRepository().getAllHabits(userId).single()

        val activity = AppStart.launch(HabitSettingsDetailActivity::class.java.name, HabitSettingsDetailActivity.createIntent(context, habit))
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText(context.getString(R.string.save)).performClick()
        rule.waitUntil(5_000) { activity.isFinishing }
        // A second login sync runs after the habit was switched off and saved.
        assertEquals(WorkInfo.State.SUCCEEDED, SyncWorkerRun.run(FitnessSyncWorkerType.LOGIN_SYNC.type).state)

        // single() asserts the sync left one habit rather than adding a second copy.
        val stored = HabitRepository().getAllHabits(userId).single()
        assertEquals(guid, stored.remoteId)
        assertNotNull(stored.timestampEnd)
        // Same remote id, an end time kept, and no pending local change: the switch-off reached
        // the server and was not undone by the pull.
        assertEquals(false, stored.dirty)
    }
}
