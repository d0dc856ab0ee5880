/*
 * Turns the week positions picked in a bottom sheet into Habit.Day values in the view model state,
 * then hides the sheet. Positions count from the locale's first day of the week, not from a fixed
 * weekday.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import androidx.compose.material.ModalBottomSheetState
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailViewModel

suspend fun daysSelectionCoroutine(
    preferredDays: List<Int>,
    viewModel: HabitSettingsDetailViewModel,
    sheetState: ModalBottomSheetState
) {
    // An empty selection keeps the current preferred days and only closes the sheet.
    if (preferredDays.isNotEmpty()) {
        val state = viewModel.currentState()
        // This uses the Calendar day numbering, where Sunday is 1 and Monday is 2. With Monday
        // first, position 0 gives ((0+2-1)%7)+1 = 2 and position 6 gives ((6+2-1)%7)+1 = 1, so the
        // week wraps back to Sunday.
        val firstDayOfWeek = Timestamp.now().toCalendar().firstDayOfWeek
        // A set makes each of the seven membership checks below a hash lookup, and duplicate
        // positions collapse into one.
        val preferredDaySet = preferredDays.toSet()
        viewModel.updateState(
            state.copy(
                // Week positions 0..6 start at the locale's first day of week
                newPreferredDays = (0..6)
                    .map { position -> Pair(Habit.Day.fromDayIndex(((position + firstDayOfWeek - 1) % 7) + 1), position) }
                    .filter { (_, position) -> preferredDaySet.contains(position) }
                    .map { (day, _) -> day }
                    .toSet()
            )
        )
    }
    // The sheet is hidden whether or not a selection was applied.
    sheetState.hide()
}
