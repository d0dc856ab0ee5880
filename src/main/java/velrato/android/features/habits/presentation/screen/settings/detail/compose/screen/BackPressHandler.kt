/*
 * Wraps the save-and-close coroutine in an object that can be called with no arguments. This lets
 * it be handed directly to any click callback typed as () -> Unit.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailViewModel
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BackPressHandler(
    private val scope: CoroutineScope,
    private val viewModel: HabitSettingsDetailViewModel,
    private val activity: HabitSettingsDetailActivity
) : () -> Unit {

    /**
     * Each press launches a fresh coroutine in the given scope and returns at once. Repeated
     * presses therefore start separate save-and-finish runs.
     */
    override fun invoke() {
        scope.launch { backPressCoroutine(viewModel, activity) }
    }
}
