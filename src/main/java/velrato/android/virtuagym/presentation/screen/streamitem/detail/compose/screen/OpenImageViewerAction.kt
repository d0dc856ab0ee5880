/*
 * Opens the image viewer activity for a list of image URIs, starting at a chosen index, through
 * the view model's navigator.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import android.content.Intent
import android.net.Uri
import velrato.android.virtuagym.presentation.screen.imagedetail.ImageViewerActivity
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel

class OpenImageViewerAction(
    private val viewModel: PostDetailViewModel,
    private val imageUris: List<Uri>,
    private val selectedIndex: Int
) : () -> Unit {

    override fun invoke() {
        // Inside run, getActivity and startActivity resolve on the navigator, so the intent is
        // built and started with its activity.
        viewModel.navigator.run {
            val activity = getActivity()
            val intent = Intent(activity, ImageViewerActivity::class.java).apply {
                // The URIs are turned into strings in an ArrayList, which Intent can carry; for
                // example, three images and index 2 open on the third.
                putExtra("extra_image_uris", ArrayList<String>(imageUris.map { it.toString() }))
                putExtra("extra_selected_image_index", selectedIndex)
            }
            startActivity(intent)
        }
    }
}
