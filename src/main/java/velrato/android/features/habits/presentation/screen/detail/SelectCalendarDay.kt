/*
 * Selects a calendar day and opens the calendar-day bottom sheet. It stores both the raw timestamp
 * and the matching habit day, if one is found.
 */
package velrato.android.features.habits.presentation.screen.detail

import velrato.android.common.data.unit.Timestamp

internal class SelectCalendarDay(
    private val viewModel: HabitDetailViewModel,
) : (Timestamp) -> Unit {
    override fun invoke(timestamp: Timestamp) {
        // Days before now are looked up in the current habit week, others in all loaded weeks.
        val selectedHabitWeekDay = if (timestamp.isBefore(Timestamp.now()) && viewModel.state.habitWeek != null) {
            // Matched by same calendar day, so any time within that day finds it.
            viewModel.state.habitWeek!!.days.firstOrNull {
                it.day.isSameDay(timestamp)
            }
        } else {
            // This branch needs an exact timestamp match, so a time that differs from the stored
            // day value yields null.
            viewModel.state.habits
                .flatMap { it.days }
                .find { it.day == timestamp }
        }

        // selectedHabitDay may be null while the timestamp is still stored, and the sheet opens
        // either way.
        viewModel.setState(
            viewModel.state.copy(
                selectedHabitDayTimestamp = timestamp,
                selectedHabitDay = selectedHabitWeekDay,
                bottomSheetState = HabitDetailState.BottomSheetState.CALENDAR_DAY,
            )
        )
    }
}
