/*
 * Turns a habit day into a two-character label by cutting the platform's full localized weekday
 * name to its first two characters.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import android.text.format.DateUtils
import velrato.android.features.habits.domain.model.habit.Habit

internal object DayNameShortFormatter : (Habit.Day) -> String {

    override operator fun invoke(day: Habit.Day): String {
        return DateUtils.getDayOfWeekString(day.dayIndex, DateUtils.LENGTH_LONG).substring(0, 2)
    }
}
