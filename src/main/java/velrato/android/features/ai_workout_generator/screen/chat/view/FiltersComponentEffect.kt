/*
 * Must run in a coroutine, because the keyboard branch suspends. The steps run strictly in order,
 * and the filter's results come back only through the two view-model method references handed to
 * the activity.
 */
package velrato.android.features.ai_workout_generator.screen.chat.view

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.features.ai_workout_generator.screen.chat.AiWorkoutChatActivity
import velrato.android.features.ai_workout_generator.screen.chat.model.AiWorkoutChatViewModel

import kotlinx.coroutines.delay

/**
 * Hides the keyboard (if [shouldHideKeyboard]), clears focus and bottom sheet state,
 * and opens the equipment filter bottom sheet.
 */
suspend fun hideKeyboardAndShowEquipmentFilter(
    shouldHideKeyboard: Boolean,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    viewModel: AiWorkoutChatViewModel,
    activity: AiWorkoutChatActivity,
    equipmentFilterSetup: EquipmentFilterSetup
) {
    if (shouldHideKeyboard) {
        keyboardController?.hide()
        // The hide request returns at once, so this 200 ms pause lets it take effect before focus
        // and sheets change. The pause still happens when the controller is null.
        delay(200L)
    }
    focusManager.clearFocus()
    // The same flag is passed on, so the view model learns whether the keyboard was hidden here.
    viewModel.updateBottomSheet(AiWorkoutChatViewModel.BottomSheetState.NONE, shouldHideKeyboard)
    activity.showEquipmentFilter(
        equipmentFilterSetup,
        viewModel::onEquipmentFilterChanged,
        viewModel::onEquipmentFilterCancelled
    )
}
