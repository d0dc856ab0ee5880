/*
 * Starts the view model's suggestion countdown when the message is blank and the assistant is not
 * thinking; otherwise it marks the session timed out and cancels any running countdown.
 */
package velrato.android.features.ai_workout_generator.screen.chat.view

import velrato.android.features.ai_workout_generator.screen.chat.model.AiWorkoutChatState
import velrato.android.features.ai_workout_generator.screen.chat.model.AiWorkoutChatViewModel

internal suspend fun AiWorkoutChatSuggestionEffect(
    uiState: AiWorkoutChatState,
    message: String,
    viewModel: AiWorkoutChatViewModel,
) {
    // While locked, neither branch runs.
    if (uiState.isLocked) return

    if (message.isBlank() && !uiState.isThinking) {
        viewModel.startSuggestionCountdown()
    } else {
        viewModel.updateState(viewModel.currentState().copy(sessionHasTimedOut = true))
        viewModel.suggestionCountdown?.cancel()
    }
}
