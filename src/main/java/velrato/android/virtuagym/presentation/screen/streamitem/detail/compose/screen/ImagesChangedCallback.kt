/*
 * Turns a callback taking a URI list and a position into a call that opens the image viewer
 * through the view model's navigator.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import android.net.Uri
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel

@Suppress("UNUSED_PARAMETER")
internal class ImagesChangedCallback(private val viewModel: PostDetailViewModel) : (List<Uri>, Int) -> Unit {
    override fun invoke(imageUris: List<Uri>, position: Int) {
        // The arguments are reordered here, with the position first.
        viewModel.navigator.openImageViewer(position, imageUris)
    }
}
