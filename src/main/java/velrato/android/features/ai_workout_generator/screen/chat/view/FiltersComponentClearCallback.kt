/*
 * When invoked, this callback asks the view model to show the bottom sheet by copying the current
 * state with showBottomSheet set.
 */
package velrato.android.features.ai_workout_generator.screen.chat.view

import velrato.android.features.ai_workout_generator.screen.chat.model.AiWorkoutChatViewModel

internal class FiltersComponentClearCallback internal constructor(
    private val model: AiWorkoutChatViewModel,
) : () -> Unit {
    override fun invoke() {
        model.updateState(model.currentState().copy(showBottomSheet = true))
    }
}
