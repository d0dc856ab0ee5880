/*
 * Saves the pending habit settings through the view model and then closes the screen. The activity
 * is finished only after the suspending saveChanges call returns.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailViewModel
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity

suspend fun backPressCoroutine(
    viewModel: HabitSettingsDetailViewModel,
    activity: HabitSettingsDetailActivity
) {
    viewModel.saveChanges()
    activity.finishScreen()
}
