/*
 * Callback that passes the tapped position and the image list, in that swapped order, to the
 * navigator's image viewer.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

class OnImagesChangedAction(
    private val viewModel: GroupDetailViewModel,
) : (List<String>, Int) -> Unit {
    override fun invoke(
        images: List<String>,
        position: Int,
    ) {
        viewModel.navigator.showImages(position, images)
    }
}
