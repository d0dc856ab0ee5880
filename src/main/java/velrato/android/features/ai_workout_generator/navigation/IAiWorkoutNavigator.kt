package velrato.android.features.ai_workout_generator.navigation

import velrato.android.features.ai_workout_generator.screen.chat.model.AiChatUserInput

/** Where the AI coach chat leads: the plan it generated, with what the user asked for. */
interface IAiWorkoutNavigator {
    fun openPlanDefinition(planDefinitionId: Long, aiChatUserInput: AiChatUserInput)
}
