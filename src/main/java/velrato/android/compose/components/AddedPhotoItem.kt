/*
 * Shows a photo from a Uri as a cropped tile with rounded corners, a translucent dark layer over
 * it and a remove button pinned to the top-end corner. Taps on the image go to onClick, which does
 * nothing by default. The button reports to onRemoveClicked, and the item itself removes nothing.
 */
package velrato.android.compose.components

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import coil.compose.rememberAsyncImagePainter
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun AddedPhotoItem(
    image: Uri,
    onRemoveClicked: () -> Unit,
    modifier: Modifier = Modifier,
    removeButtonModifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Coil loads the Uri asynchronously, and the remembered painter is kept across recompositions.
    val painter = rememberAsyncImagePainter(model = image)
    // Clipping this outer Box rounds the image and the overlay together, since both fill it.
    Box(
        modifier = modifier.clip(RoundedCornerShape(dimensionResource(id = R.dimen.keyline1))),
    ) {
        Image(
            modifier = Modifier
                .fillMaxSize()
                .clickable {
                    onClick()
                },
            painter = painter,
            contentDescription = stringResource(R.string.add_images),
            contentScale = ContentScale.Crop,
        )
        // The overlay is declared after the image, so it is drawn on top and darkens it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.black_twenty_percent_alpha)),
        )
        // The button is declared last so it sits above both the image and the overlay.
        IconButton(
            modifier = removeButtonModifier
                .align(Alignment.TopEnd),
            onClick = onRemoveClicked,
        ) {
        }
    }
}
