/*
 * Lays out the chat's bottom input area: a filter row stacked above the message field, both kept
 * above the navigation bar and keyboard. Nothing is drawn when the state marks input as hidden.
 * The caller owns every shared object (view model, sheet state, focus and keyboard handles,
 * coroutine scope and the text value), and this function only hands them down, so both children
 * act on the same instances.
 */
package velrato.android.features.ai_workout_generator.screen.chat.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.TextFieldValue

import velrato.android.common.domain.branding.AccentColor
import velrato.android.features.ai_workout_generator.screen.chat.AiWorkoutChatActivity
import velrato.android.features.ai_workout_generator.screen.chat.model.AiWorkoutChatState
import velrato.android.features.ai_workout_generator.screen.chat.model.AiWorkoutChatViewModel

import kotlinx.coroutines.CoroutineScope

import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun AiWorkoutChatContent(
    state: AiWorkoutChatState,
    activity: AiWorkoutChatActivity,
    viewModel: AiWorkoutChatViewModel,
    sheetState: ModalBottomSheetState,
    keyboardController: SoftwareKeyboardController?,
    inputEnabled: Boolean,
    focusManager: FocusManager,
    coroutineScope: CoroutineScope,
    accentColor: AccentColor,
    messageState: MutableState<TextFieldValue>,
    focusRequester: FocusRequester,
) {
    // Returning early emits nothing for this composition; once isInputHidden is false again,
    // recomposition draws the column.
    if (state.isInputHidden) return

    // Navigation-bar padding comes first and consumes those insets, so the IME padding after it
    // adds only the part of the keyboard height beyond the bar rather than counting the bar twice.
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
    ) {
        // inputEnabled is forwarded as the filters' keyboard-open flag, and this row uses the
        // keyline1_minus_4dp inset instead of keyline1.
        FiltersComponent(
            activity = activity,
            state = state,
            viewModel = viewModel,
            bottomSheetState = sheetState,
            keyboardController = keyboardController,
            isKeyboardOpened = inputEnabled,
            focusManager = focusManager,
            scope = coroutineScope,
            selectedColor = accentColor,
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.keyline1_minus_4dp),
                ),
        )

        // The caller's messageState is passed through, so text edited here is the same value the
        // caller holds.
        SendMessageComponent(
            userInput = messageState,
            focusRequester = focusRequester,
            state = state,
            accentColor = accentColor,
            keyboardController = keyboardController,
            viewModel = viewModel,
            scope = coroutineScope,
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.keyline1),
                ),
        )
    }
}
