/*
 * Maps a habit to what its settings screen needs. A single when on the habit's type pairs a goal
 * unit with a (min, max) range, and the result is spread into a HabitSettingsDetailItem together
 * with flags taken from the type.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.model

import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailItem.GoalUnit
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * Builds the settings of a habit from its type: the unit and range of the goal and the advice.
 * The advice for steps, activity minutes and water follows the World Health Organization.
 */
class HabitSettingsDetailInteractor @Inject constructor() {

    fun getSettingsDetailItem(habit: Habit): HabitSettingsDetailItem {
        val type = habit.habitType
        // Each branch yields unit to (min, max). For example, WATER gives LITERS with 0.5 to 5,
        // which with the unit's 0.5 step offers ten goals. Any type not named here falls back to
        // TIMES with 1 to 10.
        val (unit, range) = when (type) {
            HabitType.STEPS -> GoalUnit.STEPS to (1000F to 30000F)
            HabitType.STRENGTH -> GoalUnit.SETS to (1F to 50F)
            HabitType.WATER -> GoalUnit.LITERS to (0.5F to 5F)
            HabitType.SLEEP -> GoalUnit.HOURS to (4F to 12F)
            HabitType.CARDIO, HabitType.EXERCISE, HabitType.ADL, HabitType.YOGA, HabitType.MEDITATION,
            HabitType.READING, HabitType.STUDYING -> GoalUnit.MINUTES to (5F to 180F)
            else -> GoalUnit.TIMES to (1F to 10F)
        }
        // The type's own goal plural wins. When a type has none, a LITERS unit gets the liters
        // plural and every other unit the times plural.
        return HabitSettingsDetailItem(
            habit = habit,
            isPreferredDaysEditable = type.isWeeklyHabit,
            unit = unit,
            minValue = range.first,
            maxValue = range.second,
            isWhoAdvice = type == HabitType.STEPS || type == HabitType.CARDIO || type == HabitType.EXERCISE || type == HabitType.WATER,
            goalUnitResId = type.goalValuePluralResId ?: if (unit == GoalUnit.LITERS) R.plurals.habit_goal_liters else R.plurals.habit_goal_times,
            adviceResId = R.string.habit_advice_default
        )
    }
}
