package velrato.android.features.habits.presentation.screen.detail

import velrato.android.common.data.unit.Timestamp
import kotlinx.coroutines.CoroutineScope

/**
 * A chevron of the calendar: the calendar moves to the given date as if the date were picked.
 */
internal class HabitCalendarNavigationAction(
    viewModel: HabitDetailViewModel,
    scope: CoroutineScope,
) : (Timestamp) -> Unit {
    private val onCalendarDateSelected = OnCalendarDateSelected(viewModel, scope)

    override fun invoke(timestamp: Timestamp) = onCalendarDateSelected(timestamp)
}
