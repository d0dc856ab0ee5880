/*
 * Lists the fixed set of habit kinds, with everything the app shows or decides for each kind: the
 * technical value used in the habit table and by the server, display resources, whether data comes
 * from activities or body metrics, weekly or daily, pro or not, and a filter group. Each entry
 * passes its first seven arguments by position, and its goal text and body metric type by name.
 * Stored habits are matched to an entry only through fromTechnicalValue, and the summary string is
 * looked up from the technical value on each access.
 */
package velrato.android.features.habits.domain.model.habit

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import velrato.android.activity_core.domain.db.habitstreakupdate.HabitStreakDataEventType
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The habits a user can follow. Activity habits are counted from the diary's activities; the
 * others are logged by hand as a body metric ([connectedBodyMetricType]). Weekly habits are done
 * on a number of preferred days per week, daily habits every day. Pro habits need pro (or a club
 * that grants the additional pro habits).
 */
enum class HabitType(
    val technicalValue: String,
    @StringRes val nameResId: Int,
    @ColorRes val colorResId: Int,
    val habitStreakDataEventType: HabitStreakDataEventType,
    val isWeeklyHabit: Boolean,
    val isProHabit: Boolean,
    private val habitFilterType: HabitFilterType,
    @PluralsRes val goalValuePluralResId: Int? = null,
    @StringRes val goalValueResId: Int? = null,
    val connectedBodyMetricType: String? = null
) {
    /**
     * The positional arguments are, in order: technical value, name, color, streak event type,
     * isWeeklyHabit, isProHabit and filter type. The five ACTIVITY entries (steps to adl) set no
     * connectedBodyMetricType, so hasManualInput is false for them and true for every BODY_METRIC
     * entry.
     */
    STEPS("steps", R.string.habit_steps, R.color.habit_exercise, HabitStreakDataEventType.ACTIVITY, false, false,
        HabitFilterType.EXERCISE, goalValuePluralResId = R.plurals.habit_goal_steps),
    /**
     * Cardio, strength and exercise are the only weekly habits that do not need pro; steps and
     * water are the only daily ones that do not.
     */
    CARDIO("cardio", R.string.habit_cardio, R.color.habit_exercise, HabitStreakDataEventType.ACTIVITY, true, false,
        HabitFilterType.EXERCISE, goalValuePluralResId = R.plurals.habit_goal_minutes),
    STRENGTH("strength", R.string.habit_strength, R.color.habit_exercise, HabitStreakDataEventType.ACTIVITY, true, false,
        HabitFilterType.EXERCISE, goalValuePluralResId = R.plurals.habit_goal_sets),
    EXERCISE("exercise", R.string.habit_exercise, R.color.habit_exercise, HabitStreakDataEventType.ACTIVITY, true, false,
        HabitFilterType.EXERCISE, goalValuePluralResId = R.plurals.habit_goal_minutes),
    /**
     * ADL is the only activity habit that needs pro.
     */
    ADL("adl", R.string.habit_adl, R.color.habit_exercise, HabitStreakDataEventType.ACTIVITY, false, true,
        HabitFilterType.EXERCISE, goalValuePluralResId = R.plurals.habit_goal_minutes),
    /**
     * Water is the only entry that sets goalValueResId instead of goalValuePluralResId, so on
     * every entry exactly one of the two goal resources is null.
     */
    WATER("water", R.string.habit_water, R.color.habit_nutrition, HabitStreakDataEventType.BODY_METRIC, false, false,
        HabitFilterType.NUTRITION, goalValueResId = R.string.habit_goal_liters, connectedBodyMetricType = "habit_water"),
    FRUIT("fruit", R.string.habit_fruit, R.color.habit_nutrition, HabitStreakDataEventType.BODY_METRIC, false, true,
        HabitFilterType.NUTRITION, goalValuePluralResId = R.plurals.habit_goal_servings, connectedBodyMetricType = "habit_fruit"),
    VEGETABLES("vegetables", R.string.habit_vegetables, R.color.habit_nutrition, HabitStreakDataEventType.BODY_METRIC, false, true,
        HabitFilterType.NUTRITION, goalValuePluralResId = R.plurals.habit_goal_servings, connectedBodyMetricType = "habit_vegetables"),
    VITAMINS("vitamins", R.string.habit_vitamins, R.color.habit_nutrition, HabitStreakDataEventType.BODY_METRIC, false, true,
        HabitFilterType.NUTRITION, goalValuePluralResId = R.plurals.habit_goal_times, connectedBodyMetricType = "habit_vitamins"),
    /**
     * Stretching is logged by hand (BODY_METRIC) but uses the exercise color and filter group, so
     * the filter type does not always follow the streak event type.
     */
    STRETCHING("stretching", R.string.habit_stretching, R.color.habit_exercise, HabitStreakDataEventType.BODY_METRIC, false, true,
        HabitFilterType.EXERCISE, goalValuePluralResId = R.plurals.habit_goal_times, connectedBodyMetricType = "habit_stretching"),
    /**
     * Yoga, meditation and studying are the only weekly habits among the relaxation and
     * productivity entries.
     */
    YOGA("yoga", R.string.habit_yoga, R.color.habit_relaxation, HabitStreakDataEventType.BODY_METRIC, true, true,
        HabitFilterType.RELAXATION, goalValuePluralResId = R.plurals.habit_goal_minutes, connectedBodyMetricType = "habit_yoga"),
    MEDITATION("meditation", R.string.habit_meditation, R.color.habit_relaxation, HabitStreakDataEventType.BODY_METRIC, true, true,
        HabitFilterType.RELAXATION, goalValuePluralResId = R.plurals.habit_goal_minutes, connectedBodyMetricType = "habit_meditation"),
    BREATHING("breathing", R.string.habit_breathing, R.color.habit_relaxation, HabitStreakDataEventType.BODY_METRIC, false, true,
        HabitFilterType.RELAXATION, goalValuePluralResId = R.plurals.habit_goal_times, connectedBodyMetricType = "habit_breathing"),
    GRATITUDE("gratitude", R.string.habit_gratitude, R.color.habit_relaxation, HabitStreakDataEventType.BODY_METRIC, false, true,
        HabitFilterType.RELAXATION, goalValuePluralResId = R.plurals.habit_goal_times, connectedBodyMetricType = "habit_gratitude"),
    SLEEP("sleep", R.string.habit_sleep, R.color.habit_relaxation, HabitStreakDataEventType.BODY_METRIC, false, true,
        HabitFilterType.RELAXATION, goalValuePluralResId = R.plurals.habit_goal_hours, connectedBodyMetricType = "habit_sleep"),
    READING("reading", R.string.habit_reading, R.color.habit_productivity, HabitStreakDataEventType.BODY_METRIC, false, true,
        HabitFilterType.PRODUCTIVITY, goalValuePluralResId = R.plurals.habit_goal_minutes, connectedBodyMetricType = "habit_reading"),
    STUDYING("studying", R.string.habit_studying, R.color.habit_productivity, HabitStreakDataEventType.BODY_METRIC, true, true,
        HabitFilterType.PRODUCTIVITY, goalValuePluralResId = R.plurals.habit_goal_minutes, connectedBodyMetricType = "habit_studying"),
    /**
     * Medication matches no explicit case in summaryResIdOf and gets its summary through the else
     * branch.
     */
    MEDICATION("medication", R.string.habit_medication, R.color.habit_other, HabitStreakDataEventType.BODY_METRIC, false, true,
        HabitFilterType.OTHER, goalValuePluralResId = R.plurals.habit_goal_times, connectedBodyMetricType = "habit_medication");

    /**
     * Both icons are fixed constants, so every entry has the same icon and the same completed
     * icon.
     */
    @DrawableRes
    val iconResId: Int = R.drawable.ic_habit

    /** One line on what the habit is about. */
    @get:StringRes
    val summaryResId: Int
        get() = summaryResIdOf(technicalValue)

    @DrawableRes
    val completedIconResId: Int = R.drawable.ic_habit_completed

    /** Manual habits are logged by the user as a body metric instead of counted from activities. */
    val hasManualInput: Boolean
        get() = connectedBodyMetricType != null

    fun getHabitFilterType(): HabitFilterType = habitFilterType

    companion object {
        /**
         * Maps by technical value, not by entry, so a technical value changed without changing its
         * case here falls through to the medication summary.
         */
        @StringRes
        private fun summaryResIdOf(technicalValue: String): Int = when (technicalValue) {
            "steps" -> R.string.habit_summary_steps
            "cardio" -> R.string.habit_summary_cardio
            "strength" -> R.string.habit_summary_strength
            "exercise" -> R.string.habit_summary_exercise
            "adl" -> R.string.habit_summary_adl
            "water" -> R.string.habit_summary_water
            "fruit" -> R.string.habit_summary_fruit
            "vegetables" -> R.string.habit_summary_vegetables
            "vitamins" -> R.string.habit_summary_vitamins
            "stretching" -> R.string.habit_summary_stretching
            "yoga" -> R.string.habit_summary_yoga
            "meditation" -> R.string.habit_summary_meditation
            "breathing" -> R.string.habit_summary_breathing
            "gratitude" -> R.string.habit_summary_gratitude
            "sleep" -> R.string.habit_summary_sleep
            "reading" -> R.string.habit_summary_reading
            "studying" -> R.string.habit_summary_studying
            else -> R.string.habit_summary_medication
        }

        /**
         * Compares exact strings, so a value that differs in case or spacing gives null, and so
         * does null input; HabitRepository.getAllHabits drops stored habits for which this returns
         * null.
         */
        fun fromTechnicalValue(technicalValue: String?): HabitType? =
            values().firstOrNull { it.technicalValue == technicalValue }
    }
}
