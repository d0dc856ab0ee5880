/*
 * Builds the rows of the habit settings list by pairing each habit with a localized subtitle that
 * describes its goal. getAllHabits fetches the habits for the current moment through
 * HabitInteractor and calls getSubtitle once per habit. getSubtitle picks a string resource by
 * habit type and fills it with the goal and, for weekly types, the number of preferred days. Both
 * injected fields must be set before either method runs, since reading an unset lateinit property
 * throws.
 */
package velrato.android.features.habits.presentation.screen.settings.overview.model

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.formatTrimmed
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.habits.domain.HabitInteractor
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class HabitSettingsInteractor @Inject constructor() {

    @Inject
    lateinit var habitInteractor: HabitInteractor

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * The timestamp is taken once, so every habit is queried against the same instant. Rows keep
     * the order returned by getHabits, and an empty result gives an empty list.
     */
    suspend fun getAllHabits(): List<HabitSettingsItem> {
        val timestamp = Timestamp.now()
        val allHabits = habitInteractor.getHabits(timestamp)
        return allHabits.map { habit ->
            HabitSettingsItem(
                habit,
                getSubtitle(habit.habitType, habit)
            )
        }
    }

    /**
     * The branch follows the habitType argument, not habit.habitType. getAllHabits passes the
     * habit's own type, but another caller could pass a different one.
     */
    fun getSubtitle(
        habitType: HabitType,
        habit: Habit
    ): String {
        // numDays goes in as the plural quantity. For example, three preferred days select the
        // plural form for 3, with dailyGoal as the value shown in the text.
        val numDays = habit.preferredDays.size
        // This integer goal feeds most branches. WATER and SLEEP instead format the raw dailyGoal
        // with formatTrimmed, and STEPS uses dailyGoalFormatted.
        val dailyGoal = habit.dailyGoal.toInt()

        // The when is used as an expression with no else, so it must cover every HabitType. Adding
        // a type stops compilation until a branch is added here.
        return when (habitType) {
            HabitType.STEPS -> resourceRetriever.getFormattedString(R.string.habit_steps_settings_subtitle, habit.dailyGoalFormatted)
            // CARDIO, EXERCISE, STUDYING, MEDITATION and YOGA share the per-week minutes plural.
            // STRENGTH uses the sets plural with the same arguments.
            HabitType.CARDIO -> resourceRetriever.getQuantityString(
                R.plurals.habit_settings_week_subtitle_minutes,
                numDays,
                dailyGoal
            )
            HabitType.STRENGTH -> resourceRetriever.getQuantityString(
                R.plurals.habit_settings_week_subtitle_sets,
                numDays,
                dailyGoal
            )
            HabitType.EXERCISE -> resourceRetriever.getQuantityString(
                R.plurals.habit_settings_week_subtitle_minutes,
                numDays,
                dailyGoal
            )
            HabitType.WATER -> resourceRetriever.getFormattedString(R.string.habit_water_settings_subtitle, habit.dailyGoal.formatTrimmed(2))
            // FRUIT and VEGETABLES each have their own string, filled with the integer goal and no
            // day count.
            HabitType.FRUIT -> resourceRetriever.getString(R.string.habit_fruit_settings_subtitle, dailyGoal)
            HabitType.VEGETABLES -> resourceRetriever.getString(R.string.habit_vegetables_settings_subtitle, dailyGoal)
            // STRETCHING, MEDICATION, BREATHING, GRATITUDE and VITAMINS all share one "times"
            // string.
            HabitType.STRETCHING -> resourceRetriever.getString(R.string.habit_settings_subtitle_times, dailyGoal)
            HabitType.MEDICATION -> resourceRetriever.getString(R.string.habit_settings_subtitle_times, dailyGoal)
            HabitType.BREATHING -> resourceRetriever.getString(R.string.habit_settings_subtitle_times, dailyGoal)
            HabitType.GRATITUDE -> resourceRetriever.getString(R.string.habit_settings_subtitle_times, dailyGoal)
            HabitType.VITAMINS -> resourceRetriever.getString(R.string.habit_settings_subtitle_times, dailyGoal)
            // The sleep goal is formatted with formatTrimmed(1), while water uses
            // formatTrimmed(2).
            HabitType.SLEEP -> resourceRetriever.getFormattedString(R.string.x_hours_work, habit.dailyGoal.formatTrimmed(1))
            // READING and ADL share a minutes string that ignores the preferred days, unlike the
            // plural minutes branches.
            HabitType.READING -> resourceRetriever.getString(R.string.habit_settings_subtitle_minutes, dailyGoal)
            HabitType.STUDYING -> resourceRetriever.getQuantityString(
                R.plurals.habit_settings_week_subtitle_minutes,
                numDays,
                dailyGoal
            )
            HabitType.ADL -> resourceRetriever.getString(R.string.habit_settings_subtitle_minutes, dailyGoal)
            HabitType.MEDITATION -> resourceRetriever.getQuantityString(
                R.plurals.habit_settings_week_subtitle_minutes,
                numDays,
                dailyGoal
            )
            HabitType.YOGA -> resourceRetriever.getQuantityString(
                R.plurals.habit_settings_week_subtitle_minutes,
                numDays,
                dailyGoal
            )
        }
    }

}
