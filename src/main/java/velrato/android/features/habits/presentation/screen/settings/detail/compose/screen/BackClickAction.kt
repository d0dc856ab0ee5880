/*
 * Closes the habit settings detail activity when invoked, but only if the state given at
 * construction is not saving; while a save is running, the tap does nothing.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailState
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity

internal class BackClickAction(
    private val state: HabitSettingsDetailState,
    private val activity: HabitSettingsDetailActivity
) : () -> Unit {
    override fun invoke() {
        if (!state.isSaving) {
            activity.closeScreen()
        }
    }
}
