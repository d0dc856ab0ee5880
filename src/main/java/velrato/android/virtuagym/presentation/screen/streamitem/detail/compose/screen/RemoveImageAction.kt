/*
 * Removes one image URI from the view model state by copying the images without it and writing the
 * copied state back.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import android.net.Uri
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel

class RemoveImageAction(
    private val viewModel: PostDetailViewModel,
    private val uri: Uri
) : () -> Unit {

    override fun invoke() {
        viewModel.updateState(
            viewModel.currentState().let { state ->
                val images = state.images.toMutableList().also { it.remove(uri) }
                state.copy(imageUris = images.toList())
            }
        )
    }
}
