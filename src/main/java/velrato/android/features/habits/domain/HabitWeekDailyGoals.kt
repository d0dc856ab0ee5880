package velrato.android.features.habits.domain

import velrato.android.common.data.unit.Timestamp
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitDay
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.domain.model.habit.HabitWeek

/**
 * Collects the days of one habit type over a week, using the goal of [dailyGoals] per weekday
 * and the last known habit for weekdays without one.
 */
class HabitWeekDailyGoals(
    private val dailyGoals: Map<Int, Habit>,
    private val createMissingHabit: Boolean,
    private val interactor: HabitActivityDataInteractor,
    private val weekStart: Timestamp,
    private val days: MutableList<HabitDay>,
    private val weeks: MutableList<HabitWeek>
) : suspend (HabitType) -> Unit {

    override suspend fun invoke(habitType: HabitType) {
        // Updated day by day in weekday order, so a day falls back to the habit of the last
        // earlier weekday that had one.
        var defaultHabit: Habit? = null

        (0 until 7).forEach { dayOfWeek ->
            dailyGoals[dayOfWeek]?.also { defaultHabit = it }
            // With no goal for this day or an earlier one, the day is skipped unless a missing
            // habit may be created.
            if (defaultHabit == null) {
                if (createMissingHabit) {
                    defaultHabit = interactor.habitFactory.create(habitType)
                } else return@forEach
            }

            // A goal set for this weekday wins over the fallback habit.
            val habit = dailyGoals[dayOfWeek] ?: defaultHabit!!

            val day = weekStart.startOfWeek().plusDays(dayOfWeek)

            // Covers the whole day, from midnight to the end of the day.
            val habitActivities = interactor.habitActivityRepository.findBetween(day.withTime(0, 0, 0), day.endOfDay())
            val doneUndone = interactor.mapToDoneUndone(habitType, habitActivities)

            val isHabitActiveOnDay = habit.isActiveOn(day)

            // Days are added one at a time, in weekday order.
            days.add(HabitDay(day, habit.dailyGoal, doneUndone.first, doneUndone.second, isHabitActiveOnDay))
        }

        // No week is added when no habit was found or created, even if some days were added.
        defaultHabit?.let { weeks.add(HabitWeek(it, days)) }
    }
}
