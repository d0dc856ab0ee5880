/*
 * Handles a difficulty pick: in a coroutine on the given scope, it stores the level's id in app
 * preferences and writes the level into view model state with the bottom sheet closed.
 */
package velrato.android.features.ai_workout_generator.screen.chat.view

import androidx.compose.ui.focus.FocusRequester

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.features.ai_workout_generator.screen.chat.model.AiWorkoutChatState
import velrato.android.features.ai_workout_generator.screen.chat.model.AiWorkoutChatViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DifficultySelectionHandler(
    private val scope: CoroutineScope,
    private val state: AiWorkoutChatState,
    private val requester: FocusRequester,
    private val viewModel: AiWorkoutChatViewModel,
) : (Difficulty) -> Unit {
    override fun invoke(difficulty: Difficulty) {
        scope.launch {
            // Reads the state captured at construction, not currentState(), so focus follows the
            // sheet flag from that snapshot.
            if (state.showBottomSheet) {
                requester.requestFocus()
            }

            VelratoAppBase.getPrefs().putValue(
                value = difficulty.id,
                key = "ai_coach_selected_level",
            )

            // Copying currentState() rather than the captured state keeps other fields as they are
            // now.
            viewModel.updateState(
                newState = viewModel.currentState().copy(
                    fitnessLevel = difficulty,
                    showBottomSheet = false,
                ),
            )
        }
    }
}
