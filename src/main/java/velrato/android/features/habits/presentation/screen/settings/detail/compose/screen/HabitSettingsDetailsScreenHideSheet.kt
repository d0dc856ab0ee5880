/*
 * Saves a picked goal as the pending newGoal in the view model state, then closes the sheet.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailViewModel

/**
 * Hides the sheet, and sets the value to the given number.
 */
@OptIn(ExperimentalMaterialApi::class)
suspend fun HabitSettingsDetailViewModel.hideSheetAndSetValue(
    newValue: Float,
    sheetState: ModalBottomSheetState
) {
    // The state is updated before the suspending hide, so the value is already stored if the hide
    // animation is cancelled.
    updateState(
        currentState()
            .copy(
                newGoal = newValue
            )
    )
    sheetState.hide()
}
