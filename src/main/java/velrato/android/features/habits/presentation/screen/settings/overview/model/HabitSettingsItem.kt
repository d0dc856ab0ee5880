/*
 * Holds one settings row: a habit together with its already-built subtitle, so the view gets both
 * values in a single item.
 */
package velrato.android.features.habits.presentation.screen.settings.overview.model

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.features.habits.domain.model.habit.Habit

@StabilityInferred(parameters = 0)
data class HabitSettingsItem(
    val habit: Habit,
    val subtitle: String
)
