/*
 * Handler taking a Boolean that flips isHabitEnabled in the view model's current state and writes
 * the copied state back, leaving every other field unchanged.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailViewModel

internal class ToggleEnabledAction(
    private val viewModel: HabitSettingsDetailViewModel
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        viewModel.updateState(
            viewModel.currentState().copy(
                isHabitEnabled = !viewModel.currentState().isHabitEnabled
            )
        )
    }
}
