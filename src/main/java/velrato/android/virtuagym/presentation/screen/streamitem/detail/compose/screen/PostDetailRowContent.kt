/*
 * Renders the post detail error banner in a full-width row, showing the state's error message in a
 * ConfirmationMessage.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import velrato.android.compose.components.ConfirmationMessage
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailState
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel

@Suppress("UNUSED_PARAMETER")
@Composable
internal fun PostDetailRowContent(state: PostDetailState, viewModel: PostDetailViewModel) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A new DismissErrorAction is built on each recomposition. Dismissing the banner calls
        // showError with null on the view model, which clears the error.
        ConfirmationMessage(
            message = state.errorMessage,
            onDismiss = DismissErrorAction(viewModel)
        )
    }
}
