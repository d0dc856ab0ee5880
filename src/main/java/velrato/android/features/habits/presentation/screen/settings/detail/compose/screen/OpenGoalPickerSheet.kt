/*
 * Click handler that asks the view model to show the goal picker bottom sheet; it only sets the
 * sheet type and does nothing else.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailViewModel

internal class OpenGoalPickerSheet(
    private val viewModel: HabitSettingsDetailViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.setBottomSheetType(HabitSettingsDetailViewModel.BottomSheetType.GOAL_PICKER)
    }
}
