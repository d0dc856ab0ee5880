package velrato.android.virtuagym.presentation.screen.composepost.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import velrato.android.compose.components.ConfirmationMessage
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState

/**
 * Shows a dismissible message when the chosen audience does not allow image posts.
 */
class ComposePostConfirmationContent(
    private val state: ComposePostState,
    private val model: ComposePostViewModel,
) {
    @Composable
    operator fun invoke() {
        // If current audience settings don't allow users to post images & if the user has changed it,
        // then show users a confirmation message.
        if (!state.canUserPostImage && state.hasTargetAudienceChanged) {
            Box(modifier = Modifier.fillMaxWidth()) {
                ConfirmationMessage(
                    message = state.confirmationMessage,
                    onDismiss = { model.setMessage(null) },

                )
            }
        }
    }
}
