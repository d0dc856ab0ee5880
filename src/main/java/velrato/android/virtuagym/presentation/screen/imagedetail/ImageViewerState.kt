/*
 * Holds the viewer's images, as strings or URIs, and the starting index.
 */
package velrato.android.virtuagym.presentation.screen.imagedetail

data class ImageViewerState(
    val images: List<Any>,
    val preselectedImageIndex: Int,
) {
    companion object {
        val empty = ImageViewerState(listOf(), 0)
    }
}
