/*
 * Adapts a Boolean toggle callback by launching the suspending body metric update on the given
 * scope.
 */
package velrato.android.features.habits.presentation.screen.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnBodyMetricToggled(
    private val viewModel: HabitDetailViewModel,
    private val scope: CoroutineScope,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // Returns at once, and the update runs later on scope.
        scope.launch {
            UpdateBodyMetricValueAction(viewModel, enabled)()
        }
    }
}
