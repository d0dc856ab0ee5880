/*
 * Shows the post detail input bar on an elevated surface only when the lazy visibility flag is
 * true. Every other argument is passed unchanged to PostDetailInputBarContent. The surface paints
 * the primary screen background with 8dp elevation.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import velrato.android.common.domain.branding.AccentColor
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailState
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun PostDetailSurfaceContent(
    isVisible: Lazy<Boolean>,
    state: PostDetailState,
    viewModel: PostDetailViewModel,
    keyboardController: SoftwareKeyboardController?,
    inputState: MutableState<TextFieldValue>,
    coroutineScope: CoroutineScope,
    focusRequester: FocusRequester,
    accentColor: AccentColor
) {
    // isVisible is a Lazy, so its value is computed on the first read and then reused. When it is
    // false, nothing is composed.
    if (isVisible.value) {
        // Padding for the navigation bar and IME insets keeps the bar above the system navigation
        // bar and the soft keyboard. zIndex 1 draws it above siblings that keep the default of
        // zero.
        Surface(
            modifier = Modifier
                .navigationBarsPadding()
                .imePadding()
                .zIndex(zIndex = 1f),
            color = colorResource(R.color.bg_screen_primary),
            elevation = 8.dp,
            content = {
                PostDetailInputBarContent(
                    state = state,
                    viewModel = viewModel,
                    keyboardController = keyboardController,
                    inputState = inputState,
                    coroutineScope = coroutineScope,
                    focusRequester = focusRequester,
                    accentColor = accentColor
                )
            }
        )
    }
}
