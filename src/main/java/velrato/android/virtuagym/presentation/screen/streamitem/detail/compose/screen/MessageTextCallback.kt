/*
 * Acts as a one-argument callback that passes a message string straight to the view model's
 * navigator to open it as message text.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel

@Suppress("UNUSED_PARAMETER")
internal class MessageTextCallback(private val viewModel: PostDetailViewModel) : (String) -> Unit {
    override fun invoke(messageData: String) {
        viewModel.navigator.openMessageText(messageData)
    }
}
