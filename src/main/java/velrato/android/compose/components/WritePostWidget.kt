/*
 * Draws a post-composer prompt: a round profile thumbnail beside a pill-shaped card that shows a
 * prompt string and, when requested, a tinted action icon. The avatar URL comes from the injected
 * ImageLoader and is fetched asynchronously by Coil. All three click callbacks are optional. A
 * null callback makes its tap do nothing, and for the avatar it also disables clicking.
 */
package velrato.android.compose.components

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R

@Suppress("LongParameterList")
@Composable
fun WritePostWidget(
    modifier: Modifier = Modifier,
    userProfileImage: String,
    imageLoader: ImageLoader,
    @ColorInt argb: Int,
    @StringRes stringRes: Int,
    @DrawableRes iconRes: Int = R.drawable.ic_image_add,
    showAction: Boolean = false,
    onProfileClick: (() -> Unit)? = null,
    onIconClick: (() -> Unit)? = null,
    onCardClick: (() -> Unit)? = null
) {
    // The outer row adds only horizontal keyline padding, and Arrangement.Start places the avatar
    // first with the card after it.
    Row(
        modifier = modifier
            .padding(horizontal = dimensionResource(R.dimen.keyline1)),
        horizontalArrangement = Arrangement.Start
    ) {
        // The painter is remembered across recompositions, and the same neutral placeholder is
        // shown while the thumbnail loads and if loading fails. ContentScale.Crop fills the square
        // without distorting the image.
        val painter = rememberAsyncImagePainter(
            model = imageLoader.getImageUrl(
                userProfileImage,
                ImageQualityPath.PROFILE_PICTURE_THUMB_220_220
            ),
            placeholder = painterResource(R.drawable.ic_gender_neutral),
            error = painterResource(R.drawable.ic_gender_neutral),
            contentScale = ContentScale.Crop
        )

        // Icon is used here to show a photo, so the tint is set to Unspecified below; otherwise
        // the bitmap would be recolored with the content color. Clipping comes before clickable so
        // the ripple stays inside the circle. Clicking is enabled only when onProfileClick is
        // non-null.
        Icon(
            painter = painter,
            contentDescription = "profile_photo_action",
            modifier = Modifier
                .size(40.dp)
                .aspectRatio(1f)
                .clip(CircleShape)
                .clickable(
                    enabled = onProfileClick != null,
                    onClick = { onProfileClick?.invoke() }
                ),
            tint = Color.Unspecified
        )

        // CircleShape on a 40dp height makes the card a pill that matches the avatar's height, and
        // the start padding separates the card from the avatar.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = dimensionResource(R.dimen.keyline1_minus_4dp))
                .height(40.dp)
                .background(colorResource(R.color.bg_screen_primary)),
            shape = CircleShape,
            elevation = dimensionResource(R.dimen.card_elevation)
        ) {
            // clickable comes before both padding modifiers, so the whole card surface, padding
            // included, reacts to taps. With a null onCardClick the ripple still shows, but the
            // tap does nothing.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        onClick = { onCardClick?.invoke() }
                    )
                    .padding(end = dimensionResource(R.dimen.label_spacing))
                    .padding(start = dimensionResource(R.dimen.keyline1)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // SpaceBetween pushes this text to the start and the optional action icon to the
                // end.
                Text(
                    text = stringResource(stringRes),
                    color = colorResource(R.color.fg_text_secondary),
                    style = VirtuagymTypography.body1
                )

                // Without showAction the card holds only the text, and iconRes and argb go unused.
                if (showAction) {
                    IconButton(
                        onClick = { onIconClick?.invoke() },
                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.CenterVertically)
                    ) {
                        // argb is a packed ARGB color int that Color(Int) converts. The 24dp icon
                        // sits centered in a 40dp touch target.
                        Icon(
                            painter = painterResource(iconRes),
                            contentDescription = stringResource(R.string.bottom_nav_feed),
                            modifier = Modifier.size(24.dp),
                            tint = Color(argb)
                        )
                    }
                }
            }
        }
    }
}
