/*
 * Lays out a social update's attached images in a grid whose shape depends on how many there are.
 * One image keeps its own ratio. Two sit side by side. Three show as one wide image over two. Four
 * form two rows of two. Five form a row of two over a row of three, and longer lists use that same
 * layout with a "+N" badge for the rest. SocialUpdateImages chooses the layout, and SingleImage,
 * ImagesColumn, ImagesRow and ImageRow build it. Each picture is drawn on a grey clickable
 * background, with a painter that loads a 1280 thumbnail URL from ImageLoader. Every tap is
 * reported to the caller as the whole list of image ids plus the tapped position.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.api.message.jsonmodel.ImageJsonModel
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Chooses a layout from the image count and passes the caller's click handler down. The default
 * handler ignores taps, so a caller that wants to open a viewer must supply one.
 */
@Composable
fun SocialUpdateImages(
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader,
    socialUpdate: SocialUpdate,
    onImageClicked: (List<String>, Int) -> Unit = { _, _ -> }
) {
    // A null image list is treated as an empty one, so the size check below needs no null check.
    val imageList = socialUpdate.images ?: listOf()

    when (imageList.size) {
        1 -> {
            // The ratio is width over height, for example 1200x800 gives 1.5. A zero width or
            // height would make the division meaningless, so 4:3 is used in that case.
            val ratio = if ((socialUpdate.images!!.first().width == 0) || (socialUpdate.images!!.first().height == 0)) {
                // Unknown dimensions, fall back to 4:3
                4f / 3f
            } else {
                // Width is converted to Float before dividing, so the quotient keeps its fraction.
                // The max() puts a floor of 0.5 on very tall images: 400x1000 gives 0.4, which is
                // raised to 0.5, so the box is at most twice as tall as it is wide.
                val calculatedRatio = socialUpdate.images!!.first().width.toFloat() / socialUpdate.images!!.first().height
                kotlin.math.max(0.5f, calculatedRatio)
            }

            SingleImage(
                imageLoader = imageLoader,
                socialUpdate = socialUpdate,
                modifier = modifier,
                aspectRatio = ratio,
                onImageClicked = onImageClicked
            )
        }

        // ImageRow reports only the tapped id, so indexOf maps it back to a position in the full
        // list. With duplicate ids, indexOf returns the first match, so a tap on a later copy
        // reports the earlier index.
        2 -> {
            ImageRow(
                images = imageList,
                modifier = modifier,
                imageLoader = imageLoader,
                onImageClicked = { url ->
                    onImageClicked(
                        imageList.map { it.image },
                        imageList.map { it.image }.indexOf(url)
                    )
                }
            )
        }

        // Three images are shown as one full-width image over a row of two, all at 3:2.
        3 -> {
            ImagesColumn(
                imageLoader = imageLoader,
                modifier = modifier,
                images = imageList,
                aspectRatio = 3f / 2f,
                onImageClicked = onImageClicked
            )
        }

        // Four images form two rows of two. This branch adds no top padding, unlike the
        // five-or-more branches.
        4 -> {
            Column(
                modifier = modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                // i = 0 takes sublist [0, 2) and i = 1 takes [2, 4). The click index is still
                // looked up in the full four-item list.
                for (i in 0..1) {
                    ImageRow(
                        images = imageList.subList(i * 2, i * 2 + 2),
                        modifier = Modifier,
                        imageLoader = imageLoader,
                        onImageClicked = { url ->
                            onImageClicked(
                                imageList.map { it.image },
                                imageList.map { it.image }.indexOf(url)
                            )
                        }
                    )
                    // Adds a spacer only after the first row, so there is a gap between the two
                    // rows and none below the last.
                    if (i == 0) {
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                }
            }
        }

        // Five images are shown as two cells over three. The wider bottom row makes its square
        // cells smaller than the top ones.
        5 -> {
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.content_spacing)),
                verticalArrangement = Arrangement.Top
            ) {
                ImageRow(
                    images = imageList.subList(0, 2),
                    modifier = Modifier,
                    imageLoader = imageLoader,
                    onImageClicked = { url ->
                        onImageClicked(
                            imageList.map { it.image },
                            imageList.map { it.image }.indexOf(url)
                        )
                    }
                )
                // Uses the label_spacing dimension between the rows, while the four-image case
                // uses a fixed 4dp.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.label_spacing)))
                ImageRow(
                    images = imageList.subList(2, 5),
                    modifier = Modifier,
                    imageLoader = imageLoader,
                    onImageClicked = { url ->
                        onImageClicked(
                            imageList.map { it.image },
                            imageList.map { it.image }.indexOf(url)
                        )
                    }
                )
            }
        }

        else -> {
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.content_spacing)),
                verticalArrangement = Arrangement.Top
            ) {
                ImageRow(
                    images = imageList.subList(0, 2),
                    modifier = Modifier,
                    imageLoader = imageLoader,
                    onImageClicked = { url ->
                        onImageClicked(
                            imageList.map { it.image },
                            imageList.map { it.image }.indexOf(url)
                        )
                    }
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.label_spacing)))
                // Counts the images that are not drawn. For 8 images this is 3, so the fifth image
                // shows "+3". The hidden images are still in the id list passed on tap, so a
                // viewer can page to them.
                val extraImages = imageList.size - 5
                ImageRow(
                    images = imageList.subList(2, 5),
                    modifier = Modifier,
                    extraCount = extraImages,
                    imageLoader = imageLoader,
                    onImageClicked = { url ->
                        onImageClicked(
                            imageList.map { it.image },
                            imageList.map { it.image }.indexOf(url)
                        )
                    }
                )
            }
        }
    }
}

/**
 * Draws the first image of the update at full width. It reads socialUpdate.images directly, so it
 * needs a non-null, non-empty list. Tapping always reports index 0 with the full id list.
 */
@Composable
fun SingleImage(
    imageLoader: ImageLoader,
    socialUpdate: SocialUpdate,
    modifier: Modifier,
    aspectRatio: Float,
    onImageClicked: (List<String>, Int) -> Unit
) {
    // Only one image in the list, the first one
    socialUpdate.images!!.first().let { imageJsonModel ->
        ImageContainer(
            modifier = modifier,
            contentScale = ContentScale.FillWidth,
            aspectRatio = aspectRatio,
            imageModifier = Modifier.heightIn(
                max = (LocalConfiguration.current.screenWidthDp * 2).dp
            ),
            onImageClicked = {
                onImageClicked(
                    socialUpdate.images!!.map { it.image },
                    0
                )
            },
            content = {
                loadImage(imageLoader, imageJsonModel.image)
            }
        )
    }
}

/**
 * Draws the first image full width and the rest in an ImagesRow beneath it, all at the same ratio.
 * The top image reports index 0. Taps in the row are mapped back through indexOf over the whole
 * list, so they get positions 1 and up, not row-local ones.
 */
@Composable
fun ImagesColumn(
    imageLoader: ImageLoader,
    images: List<ImageJsonModel>,
    modifier: Modifier,
    aspectRatio: Float,
    onImageClicked: (List<String>, Int) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        ImageContainer(
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop,
            aspectRatio = aspectRatio,
            onImageClicked = {
                onImageClicked(images.map { it.image }, 0)
            },
            content = {
                loadImage(imageLoader, images[0].image)
            }
        )

        // Two images on a row
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.label_spacing)))
        // drop(1) leaves the images after the first. In the three-image case that is exactly two.
        ImagesRow(
            aspectRatio = aspectRatio,
            modifier = Modifier.fillMaxWidth(),
            imageLoader = imageLoader,
            images = images.drop(1),
            onImageClicked = { image ->
                onImageClicked(
                    images.map { it.image },
                    images.map { it.image }.indexOf(image)
                )
            }
        )
    }
}

/**
 * Splits the width evenly among the given images with weight(1f) and crops each one to the shared
 * ratio. There is no spacer. Instead, the cell at index 1 gets 2dp start padding and every other
 * cell gets 2dp end padding, so two cells end up 4dp apart.
 */
@Composable
fun ImagesRow(
    imageLoader: ImageLoader,
    images: List<ImageJsonModel>,
    modifier: Modifier,
    aspectRatio: Float = 1f,
    onImageClicked: (String) -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        images.forEachIndexed { i, image ->
            ImageContainer(
                modifier = if (i == 1) {
                    Modifier
                        .weight(1f)
                        .padding(start = 2.dp)
                } else {
                    Modifier
                        .weight(1f)
                        .padding(end = 2.dp)
                },
                contentScale = ContentScale.Crop,
                aspectRatio = aspectRatio,
                onImageClicked = {
                    onImageClicked(
                        image.image
                    )
                },
                content = {
                    loadImage(imageLoader, image.image)
                }
            )
        }
    }
}

/**
 * Draws square, cropped cells of equal weight, each clickable with its own id. A dark "+N" overlay
 * can be placed on the third cell.
 */
@Composable
fun ImageRow(
    images: List<ImageJsonModel>,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    extraCount: Int = 0,
    onImageClicked: (String) -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // index is each cell's position within this row, not within the full list. This is why the
        // overlay test below uses a row-local index.
        images.forEachIndexed { index, image ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        colorResource(id = R.color.grey_neutral_300)
                    )
                    .clickable {
                        onImageClicked(image.image)
                    },
                contentAlignment = Alignment.Center
            ) {
                // aspectRatio(1f) on a full-width image keeps every cell square, whatever the
                // source image's size. An image that fails to load shows the grey warning
                // drawable.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = imageLoader.getImageUrl(
                            image.image,
                            ImageQualityPath.IMAGE_ZOOM_THUMB_1280_1280
                        ),
                        error = painterResource(id = R.drawable.ic_warning_grey)
                    ),
                    contentDescription = "post_picture",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f),
                    contentScale = ContentScale.Crop
                )
                // Only the third cell of a row gets the overlay. Only the layout for more than
                // five images passes a non-zero extraCount, and there the third cell is the last
                // one visible.
                if (index == 2 && extraCount > 0) {
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .background(
                                // Black background with low alpha
                                Color.Black.copy(alpha = 0.4f)
                            )
                    ) {
                        // The text shows a plus sign followed by the number of hidden images,
                        // centred over the 40% black shade.
                        Text(
                            text = "+$extraCount",
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            style = VirtuagymTypography.h3
                        )
                    }
                }
            }
            // Adds 4dp gaps between cells but none after the last, so the row's total width is
            // split evenly among the cells.
            if (index < images.size - 1) {
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
    }
}

/**
 * Wraps one painter in a grey, full-width, clickable box. imageModifier and aspectRatio are
 * optional and are added to the image only when supplied.
 */
@Composable
fun ImageContainer(
    modifier: Modifier,
    contentScale: ContentScale,
    aspectRatio: Float? = null,
    imageModifier: Modifier? = null,
    onImageClicked: () -> Unit,
    content: @Composable () -> Painter
) {
    Layout(
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        colorResource(id = R.color.grey_neutral_300)
                    )
                    .clickable { onImageClicked() },
                contentAlignment = Alignment.Center
            ) {
                // Modifier for image scaling
                var updatedModifier = Modifier.fillMaxWidth()
                // The extra modifier is chained after fillMaxWidth and before any aspectRatio.
                // This order lets SingleImage's heightIn cap apply to the same image the ratio
                // sizes.
                imageModifier?.let { mod ->
                    updatedModifier = updatedModifier.then(mod)
                }
                // A NaN ratio is skipped instead of being passed to aspectRatio(), so the image
                // then sizes from its own content.
                if (aspectRatio != null && !aspectRatio.isNaN()) {
                    updatedModifier = updatedModifier.aspectRatio(aspectRatio)
                }
                Image(
                    painter = content(),
                    contentDescription = "post_picture",
                    modifier = updatedModifier,
                    contentScale = contentScale
                )
            }
        },
        modifier = modifier.fillMaxWidth()
    ) { measurables, constraints ->
        // Takes the full available width, the height follows the content
        val placeable = measurables.first().measure(constraints)
        // Reports the full maximum width with the child's measured height, and places the child at
        // the top-left corner.
        layout(constraints.maxWidth, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }
}

/**
 * Builds a remembered Coil painter for the 1280 thumbnail URL of the given id, with a warning
 * drawable on error. It is called from within ImageContainer's content lambda, so each image gets
 * its own remembered painter.
 */
@Composable
fun loadImage(imageLoader: ImageLoader, imageId: String): AsyncImagePainter {
    return rememberAsyncImagePainter(
        model = imageLoader.getImageUrl(
            imageId,
            ImageQualityPath.IMAGE_ZOOM_THUMB_1280_1280
        ),
        error = painterResource(id = R.drawable.ic_warning_grey)
    )
}
