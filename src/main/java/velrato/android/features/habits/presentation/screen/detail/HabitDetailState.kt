/*
 * Holds everything the habit detail screen shows as one immutable snapshot: the habit and its
 * selected day, week data, calendar grids and visible dates, streak data, which bottom sheet is
 * open, and an optional body metric with its definition. The companion `empty` is the starting
 * value with nothing loaded, and as a data class each change yields a new instance through copy.
 */
package velrato.android.features.habits.presentation.screen.detail

import velrato.android.common.data.unit.Timestamp
import velrato.android.compose.calendar.CalendarWeekState
import velrato.android.features.habits.domain.db.habitstreak.models.HabitStreakDataJsonModel
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitDay
import velrato.android.features.habits.domain.model.habit.HabitWeek
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition

data class HabitDetailState(
    val habit: Habit?,
    val selectedHabitDay: HabitDay?,
    val selectedHabitDayTimestamp: Timestamp?,
    val habitWeek: HabitWeek?,
    val habits: List<HabitWeek>,
    val calendarWeekStates: List<List<CalendarWeekState>>,
    val visibleDates: List<List<Timestamp>>,
    val selectedMonth: Timestamp,
    val streakData: HabitStreakDataJsonModel?,
    val bottomSheetState: BottomSheetState,
    val isActivityCalendarEnabled: Boolean,
    val activeConnection: HabitDetailViewModel.ActiveConnection?,
    val bodyMetric: BodyMetric?,
    val bodyMetricDefinition: BodyMetricDefinition?,
) {
    companion object {
        /**
         * Built once, when the companion is first initialized, so `selectedMonth` keeps the time
         * of that first access rather than the time each read of `empty` happens.
         */
        val empty = HabitDetailState(
            habit = null,
            habitWeek = null,
            selectedHabitDay = null,
            selectedHabitDayTimestamp = null,
            habits = emptyList(),
            calendarWeekStates = emptyList(),
            visibleDates = emptyList(),
            selectedMonth = Timestamp.now(),
            streakData = null,
            bottomSheetState = BottomSheetState.NONE,
            isActivityCalendarEnabled = false,
            activeConnection = null,
            bodyMetric = null,
            bodyMetricDefinition = null
        )
    }

    /**
     * A single field of this type means at most one sheet is open at a time, and NONE means no
     * sheet is shown.
     */
    enum class BottomSheetState {
        NONE,
        CALENDAR_DAY,
        STREAK_INFO,
    }
}
