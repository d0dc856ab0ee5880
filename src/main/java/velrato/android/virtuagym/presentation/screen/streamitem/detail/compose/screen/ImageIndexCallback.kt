/*
 * Adapts an image index into a navigator call: invoking it with an index opens that image through
 * the view model's navigator.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel

@Suppress("UNUSED_PARAMETER")
internal class ImageIndexCallback(private val viewModel: PostDetailViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.navigator.openImage(index)
    }
}
