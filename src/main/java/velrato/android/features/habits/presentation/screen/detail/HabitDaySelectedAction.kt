/*
 * Handles a tapped calendar day by reloading the calendar weeks and selecting the middle day. It
 * then loads that day's data in a coroutine.
 */
package velrato.android.features.habits.presentation.screen.detail

import velrato.android.common.data.unit.Timestamp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HabitDaySelectedAction(
    private val viewModel: HabitDetailViewModel,
    private val scope: CoroutineScope,
) : (Timestamp) -> Unit {

    override fun invoke(startingDate: Timestamp) {
        // The weeks start at midnight two days before the tapped date, so tapping the 10th starts
        // loading on the 8th.
        val startOfWeek = startingDate.addDays(-2).startOfDay()
        viewModel.loadCalendarWeeks(startOfWeek)
        viewModel.selectMiddleDay()

        // The calendar state is updated synchronously first, and only then is the day data fetched
        // in the background.
        scope.launch {
            loadDayDataInBackground(viewModel)
        }
    }
}
