/*
 * Navigates to a body metric screen for the given timestamp, then hides the bottom sheet.
 */
package velrato.android.features.habits.presentation.screen.detail

import androidx.compose.material.ModalBottomSheetState
import velrato.android.common.data.unit.Timestamp

internal class OpenBodyMetricAndHideSheet(
    private val viewModel: HabitDetailViewModel,
    private val timestamp: Timestamp,
    private val bottomSheetState: ModalBottomSheetState,
) {
    suspend operator fun invoke() {
        val habit = viewModel.state.habit
        val navigator = viewModel.navigator
        // Null when no habit is loaded or its type has no connected metric; both cases fall back
        // to the default body metric.
        val connectedBodyMetricType = habit?.habitType?.connectedBodyMetricType

        if (habit != null && connectedBodyMetricType != null) {
            navigator.openBodyMetric(
                bodyMetricType = connectedBodyMetricType,
                timestamp = timestamp,
            )
        } else {
            navigator.openDefaultBodyMetric(timestamp)
        }

        // Runs after either navigation branch, so the sheet is hidden on the default path too.
        bottomSheetState.hide()
    }
}
