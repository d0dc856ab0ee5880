/*
 * Composable that lists the preferred days as trailing text in the branding primary color.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.components.TrailingText
import velrato.android.features.habits.domain.model.habit.Habit

internal class PreferredDaysText(
    private val days: Set<Habit.Day>,
    private val color: PrimaryColor
) {
    @Composable
    operator fun invoke() {
        // Each day goes through DayNameShortFormatter and the results are joined with ", " in the
        // set's iteration order; an empty set shows empty text.
        TrailingText(
            text = days.joinToString(", ") { DayNameShortFormatter(it) },
            color = Color(color.getColor())
        )
    }
}
