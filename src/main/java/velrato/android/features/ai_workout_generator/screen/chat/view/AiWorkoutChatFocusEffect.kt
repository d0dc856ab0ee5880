/*
 * Finishes handling a dismissed bottom sheet: if showBottomSheet is still set, it waits 200 ms and
 * moves focus to the requester, then resets the sheet fields in the view model.
 */
package velrato.android.features.ai_workout_generator.screen.chat.view

import androidx.compose.ui.focus.FocusRequester

import velrato.android.features.ai_workout_generator.screen.chat.model.AiWorkoutChatState
import velrato.android.features.ai_workout_generator.screen.chat.model.AiWorkoutChatViewModel

import kotlinx.coroutines.delay

internal suspend fun AiWorkoutChatFocusEffect(
    uiState: AiWorkoutChatState,
    focusRequester: FocusRequester,
    viewModel: AiWorkoutChatViewModel,
) {
    // Returns early unless a dismissal is pending, so state is left untouched.
    if (!uiState.bottomSheetDismissed) return

    if (uiState.showBottomSheet) {
        delay(200L)
        focusRequester.requestFocus()
    }

    // Clears the handled flags and closes the bottom sheet
    viewModel.updateState(
        viewModel.currentState().copy(
            bottomSheet = AiWorkoutChatViewModel.BottomSheetState.NONE,
            bottomSheetDismissed = false,
            showBottomSheet = false,
        ),
    )
}
