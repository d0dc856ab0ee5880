/*
 * Renders the habit day bottom sheet composable on its own. It uses a steps habit with a 10000
 * goal on every day and a HabitDay dated yesterday. The tests check the sheet's status text,
 * percentage, progress text and action button. Each test calls showSheet once, because the compose
 * rule takes only one setContent per test.
 */
package velrato.android.features.habits.presentation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitDay
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.presentation.screen.detail.HabitDayBottomSheetState
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailInteractor
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class HabitDaySheetTest {

    @get:Rule
    val rule = createComposeRule()

    private val app = AppStart.application()
    private val yesterday = Timestamp.now().plusDays(-1)
    /**
     * The factory is given a fresh UserDetails before createHabit; the resulting habit is shared
     * by both tests.
     */
    private val habit = HabitFactory().also { it.userDetails = UserDetails() }.createHabit(HabitType.STEPS, 10000F, Habit.Day.ALL)

    /**
     * The save string is passed in as the action's label, so the tests find the button by that
     * text. The default onAction ignores clicks.
     */
    private fun showSheet(habitDay: HabitDay, onAction: (Timestamp) -> Unit = {}) = rule.setContent {
        HabitDayBottomSheetState(habitDay, habit, yesterday, Color.Black, DateFormatter(), HabitSettingsDetailInteractor(), R.string.save, false, onAction)
    }

    @Test
    fun aCommittedDayShowsItsCompletionAndProgressAndItsActionOpensThatDay() {
        val opened = mutableListOf<Timestamp>()
        // 6660 of 10000 is 66.6%, which the sheet shows as "67%", so it rounds rather than
        // truncates.
        showSheet(HabitDay(yesterday, 10000F, 6660F, true)) { opened.add(it) }

        rule.onNodeWithText(app.getString(R.string.habit_progress_committed_day_text)).assertExists()
        rule.onNodeWithText("67%").assertExists()
        rule.onNodeWithText("6660/10000 steps").assertExists()
        // Tapping the action hands the sheet's own day, yesterday, to onAction exactly once.
        rule.onNodeWithText(app.getString(R.string.save)).performClick()
        assertEquals(listOf(yesterday), opened)
    }

    @Test
    fun aDayTheHabitWasOffShowsNoProgressAndNoAction() {
        // Same figures with the last flag false: the sheet shows the inactive text and hides both
        // the percentage and the action.
        showSheet(HabitDay(yesterday, 10000F, 6660F, false))

        rule.onNodeWithText(app.getString(R.string.habit_progress_inactive_text)).assertExists()
        rule.onNodeWithText("67%").assertDoesNotExist()
        rule.onNodeWithText(app.getString(R.string.save)).assertDoesNotExist()
    }
}
