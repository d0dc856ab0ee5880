package velrato.android.features.habits.presentation.screen.settings.detail.model

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * What the settings screen of one habit offers: the goal range the picker allows and its unit,
 * whether the preferred days can be chosen (weekly habits only), and the advice shown with it.
 */
data class HabitSettingsDetailItem(
    val habit: Habit,
    val isPreferredDaysEditable: Boolean,
    val unit: GoalUnit,
    val minValue: Float,
    val maxValue: Float,
    val isWhoAdvice: Boolean,
    @PluralsRes val goalUnitResId: Int,
    @StringRes val adviceResId: Int
) {
    /** The plural of the goal's unit word ("steps", "minutes" ...), chosen by the goal. */
    @get:PluralsRes
    val unitPluralRes: Int get() = unit.pluralResId

    /**
     * The unit of a habit's goal; [suffix] follows the number in the goal picker, [pluralResId] is
     * the unit word.
     */
    enum class GoalUnit(val suffix: String, @PluralsRes val pluralResId: Int) {
        STEPS("", R.plurals.habit_unit_steps),
        MINUTES("min", R.plurals.habit_unit_minutes),
        SETS("", R.plurals.habit_unit_sets),
        LITERS("l", R.plurals.habit_unit_liters),
        HOURS("h", R.plurals.habit_unit_hours),
        TIMES("x", R.plurals.habit_unit_times)
    }
}
