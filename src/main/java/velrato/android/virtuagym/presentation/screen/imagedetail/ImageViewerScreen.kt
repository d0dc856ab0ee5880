/*
 * Shows a full-screen, black-backed image viewer in which a horizontal pager walks through the
 * view model's images, starting at the preselected one. Each page loads either a Uri as it is or a
 * URL built from a string key at the 1280 zoom quality. Pinch, pan and double-tap gestures write
 * to one scale and offset state held at screen level, so every page shares the same zoom. A top
 * bar shows the position as "current/total" when there is more than one image, and closing it
 * finishes the hosting activity.
 */
package velrato.android.virtuagym.presentation.screen.imagedetail

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import coil.compose.rememberAsyncImagePainter
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.components.CustomTopAppBar
import velrato.android.compose.extensions.SetNavigationBarColor
import velrato.android.compose.extensions.SetStatusBarColor
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

@Composable
fun ImageViewerScreen(
    viewModel: ImageViewerViewModel,
    imageLoader: ImageLoader,
) {

    val uiState = viewModel.state()
    // The page count lambda reads the size of the current images list each time the pager asks, so
    // the count follows that list.
    val pagerState = rememberPagerState(
        initialPage = uiState.preselectedImageIndex,
        pageCount = { uiState.images.size }
    )
    // The screen must be hosted in ImageViewerActivity, because any other context fails this cast
    // with a ClassCastException.
    val activity = LocalContext.current as ImageViewerActivity
    // The gesture callback below is not a suspend function, so the suspending page animation has
    // to be launched in this scope.
    val scope = rememberCoroutineScope()

    // A scale of 1 means unzoomed. The offsets are translations in pixels, and imageSize holds the
    // measured image bounds used to limit panning.
    var scale by remember { mutableStateOf(1f) }
    var imageSize by remember { mutableStateOf(IntSize.Zero) }
    var offsetX by remember { mutableStateOf(0f) }
    var offsetY by remember { mutableStateOf(0f) }
    val minScale = 1f
    val maxScale = 4f

    SetStatusBarColor(colorRes = R.color.transparent)
    SetNavigationBarColor(colorRes = R.color.transparent)


    Box(modifier = Modifier.background(colorResource(R.color.black))) {

        HorizontalPager(
            modifier = Modifier.background(color = colorResource(id = R.color.transparent)),
            state = pagerState,
        ) { imagePage ->

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = colorResource(id = R.color.transparent))
                    .pointerInput(Unit) {
                        // Double tap toggles between the default and a 2x zoom
                        detectTapGestures(
                            onDoubleTap = {
                                if (scale == 1f) {
                                    // Both branches reset the offsets, so a double tap always
                                    // shows the image centred, whether it zooms in or out.
                                    scale = 2f
                                    offsetX = 0f
                                    offsetY = 0f
                                } else {
                                    scale = 1f
                                    offsetX = 0f
                                    offsetY = 0f
                                }
                            }
                        )
                    }
            ) {

                // Each image is either a Uri or a String key, and any other type fails the String
                // cast.
                val image = uiState.images[imagePage]
                val url = if (image is Uri) {
                    image
                } else {
                    imageLoader.getImageUrl(
                        image as String,
                        ImageQualityPath.IMAGE_ZOOM_THUMB_1280_1280,
                    )
                }

                // If loading fails, the grey warning drawable is drawn in place of the image.
                val painter = rememberAsyncImagePainter(
                    model = url,
                    error = painterResource(id = R.drawable.ic_warning_grey)
                )

                Image(
                    painter = painter,
                    contentDescription = "picture",
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center)
                        .clipToBounds()
                        .pointerInput(Unit) {

                            // With panZoomLock set to false, pan and zoom can change within the
                            // same gesture event.
                            detectTransformGestures(
                                panZoomLock = false
                            ) { _, pan, zoom, _ ->

                                scale = (scale * zoom).coerceIn(minScale, maxScale)

                                // Any pinch that clamps the scale down to the minimum lands here,
                                // and the offsets are cleared so the unzoomed image sits centred.
                                if (scale == 1f) {
                                    offsetX = 0f
                                    offsetY = 0f

                                    // Without zoom, a horizontal pan switches to the neighbouring page
                                    val nextPage = if (pan.x < 0) imagePage + 1 else imagePage - 1

                                    // A page change starts only on a pure horizontal drag, with a
                                    // zoom factor of exactly 1 and a non-zero pan.x. For example,
                                    // dragging right on page 0 gives a nextPage of -1, so nothing
                                    // happens.
                                    if (nextPage >= 0 && zoom == 1f && pan.x != 0f) {
                                        scope.launch {
                                            scale = 1f
                                            pagerState.animateScrollToPage(
                                                page = nextPage
                                            )
                                        }
                                    }
                                } else {
                                    // The pan delta is multiplied by the current scale before it
                                    // is added to the stored offset.
                                    val offset = Offset(offsetX, offsetY) + pan * scale

                                    // The layer scales around its centre, so zoomed content
                                    // overhangs each side by (scale - 1) * size / 2. For example,
                                    // at scale 2 with a width of 1000 px, offsetX is limited to
                                    // between -500 and 500.
                                    val maxOffsetX = (scale - 1f) * imageSize.width / 2f
                                    val maxOffsetY = (scale - 1f) * imageSize.height / 2f

                                    offsetX = offset.x.coerceIn(-maxOffsetX, maxOffsetX)
                                    offsetY = offset.y.coerceIn(-maxOffsetY, maxOffsetY)
                                }
                            }
                        }
                        .onSizeChanged { size ->
                            imageSize = size
                        }
                        .graphicsLayer {
                            // These values clamp scale into the range 1 to 4 once more before it
                            // is applied. Reading the state here updates the layer whenever scale
                            // or the offsets change.
                            scaleX = max(minScale, min(maxScale, scale))
                            scaleY = max(minScale, min(maxScale, scale))
                            translationX = offsetX
                            translationY = offsetY
                        },
                    contentScale = ContentScale.Fit
                )
            }
        }

        // For example, with the pager on index 2 of 5 images, the title reads "3/5". A single
        // image leaves the title empty.
        val title = if (uiState.images.size > 1) {
            "${pagerState.currentPage + 1}/${uiState.images.size}"
        }
        else {
            ""
        }

        Spacer(modifier = Modifier.statusBarsPadding())
        // The close icon finishes the activity, which leaves the viewer.
        CustomTopAppBar(
            title = title,
            titleColorRes = R.color.white,
            navigationIconRes = R.drawable.ic_close,
            navigationIconColorRes = R.color.white,
            containerColor = colorResource(R.color.transparent),
            onClick = {
                activity.finish()
            }
        )

    }
}
