/*
 * Lays out the post detail input bar as a column, with an optional quick emoji row above the
 * message composer. Both children receive the same caller-owned inputState, so they work on one
 * TextFieldValue. The keyboard controller, coroutine scope, focus requester and accent color are
 * only forwarded to SendMessageComponent.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.TextFieldValue
import velrato.android.common.domain.branding.AccentColor
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailState
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED_PARAMETER")
@Composable
internal fun PostDetailInputBarContent(state: PostDetailState, viewModel: PostDetailViewModel, keyboardController: SoftwareKeyboardController?, inputState: MutableState<TextFieldValue>, coroutineScope: CoroutineScope, focusRequester: FocusRequester, accentColor: AccentColor) {
    // The column's top padding and the composer's own top padding add up. When the emoji row is
    // hidden, the composer sits two keyline1_minus_4dp gaps below the surface edge.
    Column(
        modifier = Modifier.padding(top = dimensionResource(R.dimen.keyline1_minus_4dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The emoji row appears only when the view model reports emoji support and the state asks
        // for the bar. If either is false, the row is left out of the layout entirely.
        if (viewModel.areEmojisSupported.value && state.isQuickEmojiBarVisible) {
            QuickEmojiBar(
                userInput = inputState,
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.keyline1)
                )
            )
        }
        SendMessageComponent(
            userInput = inputState,
            viewModel = viewModel,
            accentColor = accentColor,
            controller = keyboardController,
            scope = coroutineScope,
            focusRequester = focusRequester,
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.keyline1_minus_4dp))
        )
    }
}
