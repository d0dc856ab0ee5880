package velrato.android.features.ai_workout_generator.screen.chat.model

import velrato.android.common.data.unit.Timestamp

/** One message of the AI coach chat: from the user ([isUser]) or from the coach. */
data class AiChatMessage(
    val text: String,
    val isUser: Boolean,
    val timestamp: Timestamp,
)
