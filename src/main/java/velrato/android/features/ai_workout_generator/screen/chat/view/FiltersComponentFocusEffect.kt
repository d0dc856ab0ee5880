/*
 * Opens the difficulty bottom sheet. When isVisible is true, it hides the keyboard and waits 200
 * ms first; it then clears focus, records the sheet choice in the view model and shows the sheet.
 */
package velrato.android.features.ai_workout_generator.screen.chat.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import velrato.android.features.ai_workout_generator.screen.chat.model.AiWorkoutChatViewModel

import kotlinx.coroutines.delay

internal suspend fun FiltersComponentFocusEffect(
    isVisible: Boolean,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    viewModel: AiWorkoutChatViewModel,
    sheetState: ModalBottomSheetState,
) {
    // Give the keyboard time to hide before the sheet opens
    if (isVisible) {
        keyboardController?.hide()
        delay(200L)
    }
    // Focus is cleared even when isVisible is false.
    focusManager.clearFocus()

    viewModel.updateBottomSheet(
        AiWorkoutChatViewModel.BottomSheetState.DIFFICULTY,
        isVisible,
    )
    // show() suspends while the sheet animates open.
    sheetState.show()
}
