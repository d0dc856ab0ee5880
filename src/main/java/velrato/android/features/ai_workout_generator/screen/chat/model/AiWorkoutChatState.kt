package velrato.android.features.ai_workout_generator.screen.chat.model

import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup

/**
 * The AI coach chat: its messages, the level and equipment a request is made for, whether the coach
 * is thinking or the input is locked or hidden (nothing hides it yet), and the dialog or sheet
 * shown (a hidden sheet is marked dismissed until the focus effect has handled it).
 */
data class AiWorkoutChatState(
    val chatMessages: List<AiChatMessage> = emptyList(),
    val fitnessLevel: Difficulty = Difficulty.BEGINNER,
    val equipmentFilters: List<FilterEquipmentItem> = emptyList(),
    val equipmentFilterSetup: EquipmentFilterSetup? = null,
    val isThinking: Boolean = false,
    val isLocked: Boolean = false,
    val hasRequestFailed: Boolean = false,
    val sessionHasTimedOut: Boolean = false,
    val showSuggestions: Boolean = false,
    val showDialog: Boolean = false,
    val dialog: AiWorkoutChatViewModel.DialogState = AiWorkoutChatViewModel.DialogState.NONE,
    val showBottomSheet: Boolean = false,
    val bottomSheet: AiWorkoutChatViewModel.BottomSheetState = AiWorkoutChatViewModel.BottomSheetState.NONE,
    val startOfConversationMessage: String? = null,
    val isFocusRequested: Boolean = false,
    val bottomSheetDismissed: Boolean = false,
    val isInputHidden: Boolean = false,
)
