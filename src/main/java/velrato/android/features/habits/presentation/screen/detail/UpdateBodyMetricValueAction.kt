/*
 * Suspending wrapper that passes the enabled flag to the view model's body metric update.
 */
package velrato.android.features.habits.presentation.screen.detail

internal class UpdateBodyMetricValueAction(
    private val viewModel: HabitDetailViewModel,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.updateBodyMetricValue(enabled)
    }
}
