package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailViewModel

/**
 * Takes the slider's value as the new goal and hides the sheet the slider sits in.
 */
@OptIn(ExperimentalMaterialApi::class)
suspend fun sliderValueChangeCoroutine(
    viewModel: HabitSettingsDetailViewModel,
    sliderPosition: Float,
    sheetState: ModalBottomSheetState
) {
    viewModel.hideSheetAndSetValue(sliderPosition, sheetState)
}
