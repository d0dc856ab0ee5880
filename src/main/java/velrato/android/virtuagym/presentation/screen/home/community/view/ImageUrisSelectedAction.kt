/*
 * Forwards a picked list of image URIs and a view size to the navigator's image viewer, passing
 * the size first.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import android.net.Uri

internal class ImageUrisSelectedAction(
    private val viewModel: CommunityViewModel
) : (List<Uri>, Int) -> Unit {
    override fun invoke(uris: List<Uri>, viewSize: Int) {
        viewModel.navigator.openImageViewer(viewSize, uris)
    }
}
