package velrato.android.features.habits.presentation.screen.detail

import androidx.lifecycle.viewModelScope
import velrato.android.common.data.unit.Timestamp
import kotlinx.coroutines.launch

/**
 * A swipe of the calendar shows the weeks from the given date; the picked day stays as it was.
 */
internal class HabitCalendarSwipeAction(
    private val viewModel: HabitDetailViewModel,
) : (Timestamp) -> Unit {
    override fun invoke(timestamp: Timestamp) {
        viewModel.loadCalendarWeeks(timestamp.startOfDay())
        viewModel.viewModelScope.launch {
            LoadHabitWeeksForDateAction(viewModel)()
        }
    }
}
