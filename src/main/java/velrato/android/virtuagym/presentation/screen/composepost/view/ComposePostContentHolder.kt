package velrato.android.virtuagym.presentation.screen.composepost.view

import androidx.compose.ui.focus.FocusRequester
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState

/** What the scaffold content of the compose post screen draws from (see its invoke). */
internal class ComposePostContent(
    val state: ComposePostState,
    val viewModel: ComposePostViewModel,
    val imageLoader: ImageLoader,
    val focusRequester: FocusRequester,
)

/** Closes the e-mail dialog and asks the server to send the verification e-mail again. */
internal class DismissDialogAndSendVerificationEmail(val viewModel: ComposePostViewModel)
