package velrato.android.features.habits.presentation.screen.settings.detail.model

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import velrato.android.features.habits.domain.model.habit.Habit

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
    /** The unit of a habit's goal; [suffix] follows the number in the goal picker. */
    enum class GoalUnit(val suffix: String) {
        STEPS(""),
        MINUTES("min"),
        SETS(""),
        LITERS("l"),
        HOURS("h"),
        TIMES("x")
    }
}
