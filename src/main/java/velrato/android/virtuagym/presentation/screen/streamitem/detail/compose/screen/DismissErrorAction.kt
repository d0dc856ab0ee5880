/*
 * Gives a no-argument callback that clears the screen's error by passing null to the view model's
 * showError.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel

@Suppress("UNUSED_PARAMETER")
internal class DismissErrorAction(private val viewModel: PostDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showError(null)
    }
}
