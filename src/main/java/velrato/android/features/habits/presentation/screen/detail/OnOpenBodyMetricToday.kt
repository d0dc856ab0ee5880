/*
 * Opens the body metric screen at the current moment for the habit's connected metric type.
 */
package velrato.android.features.habits.presentation.screen.detail

import velrato.android.common.data.unit.Timestamp

internal class OnOpenBodyMetricToday(
    private val viewModel: HabitDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        // Returns without opening anything when no habit is loaded or its type has no connected
        // metric.
        val habit = viewModel.state.habit ?: return
        val bodyMetricType = habit.habitType.connectedBodyMetricType ?: return
        val now = Timestamp.now()

        viewModel.navigator.openBodyMetric(
            bodyMetricType = bodyMetricType,
            timestamp = now,
        )
    }
}
