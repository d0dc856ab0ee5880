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

    /** The goal picker's step, the unit's own (half litres, half hours, 500 steps ...). */
    val step: Float get() = unit.step

    /**
     * The unit of a habit's goal; [suffix] follows the number in the goal picker, [pluralResId] is
     * the unit word, [step] the distance between two goals the picker offers.
     */
    enum class GoalUnit(val suffix: String, @PluralsRes val pluralResId: Int, val step: Float) {
        STEPS("", R.plurals.habit_unit_steps, 500F),
        MINUTES("min", R.plurals.habit_unit_minutes, 5F),
        SETS("", R.plurals.habit_unit_sets, 1F),
        LITERS("l", R.plurals.habit_unit_liters, 0.5F),
        HOURS("h", R.plurals.habit_unit_hours, 0.5F),
        TIMES("x", R.plurals.habit_unit_times, 1F)
    }
}
