package velrato.android.features.ai_workout_generator.screen.chat.model

import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import java.io.Serializable

/** What the user asked the AI coach for: the message, the fitness level (its id) and the equipment picked. */
data class AiChatUserInput(
    val message: String,
    val fitnessLevel: String,
    val equipmentFilters: List<FilterEquipmentItem>,
) : Serializable
