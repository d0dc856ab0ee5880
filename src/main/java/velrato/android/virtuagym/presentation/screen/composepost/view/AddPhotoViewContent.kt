/*
 * Draws the add-photo tile's contents: an upload icon stacked above an "add images" label, both
 * centered and tinted with the one color given at construction.
 */
package velrato.android.virtuagym.presentation.screen.composepost.view

import androidx.annotation.ColorInt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The color is a packed ARGB integer, and each use turns it into a Compose color with Color(Int).
 */
internal class AddPhotoViewContent(
    @ColorInt private val color: Int
) {

    @Composable
    fun Content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The card_spacing dimension serves as both the top padding and the icon's size, so
            // the gap above the icon equals its width. aspectRatio(1f) keeps the icon square, and
            // label_spacing sets the gap between the icon and the text.
            Icon(
                painter = painterResource(id = R.drawable.ic_image_upload),
                contentDescription = "profile_photo_action",
                tint = Color(color),
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.card_spacing))
                    .padding(bottom = dimensionResource(R.dimen.label_spacing))
                    .size(dimensionResource(R.dimen.card_spacing))
                    .aspectRatio(1f, false)
                    .align(Alignment.CenterHorizontally)
            )
            // The bottom padding reuses card_spacing, so the space below the label matches the
            // space above the icon. The semibold body2 style is copied from the shared typography,
            // so the theme object itself is left unchanged.
            Text(
                text = stringResource(id = R.string.add_images),
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.card_spacing))
                    .align(Alignment.CenterHorizontally),
                color = Color(color),
                style = virtuagymTypography.body2.copy(fontWeight = FontWeight.SemiBold)
            )
        }
    }
}
