/*
 * Handles a calendar date pick by loading calendar weeks for that day and selecting the middle
 * day, then reloading habit weeks asynchronously.
 */
package velrato.android.features.habits.presentation.screen.detail

import velrato.android.common.data.unit.Timestamp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnCalendarDateSelected(
    private val viewModel: HabitDetailViewModel,
    private val scope: CoroutineScope,
) : (Timestamp) -> Unit {
    override fun invoke(timestamp: Timestamp) {
        // Normalised to start of day, so any time within the day gives the same date.
        val date = timestamp.startOfDay()
        viewModel.loadCalendarWeeks(date)
        viewModel.selectMiddleDay()
        // Both synchronous calls finish before the habit-week reload is launched.
        scope.launch {
            LoadHabitWeeksForDateAction(viewModel)()
        }
    }
}
