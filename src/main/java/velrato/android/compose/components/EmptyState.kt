/*
 * Draws a vertical column that puts an optional icon above a centred description text, both
 * horizontally centred. Two flags on the icon choose between a fixed square and its natural size,
 * and between brand tinting and its own colours. When no icon is given, only the text is laid out.
 * The text's padding, colour and style come from app resources and the shared typography.
 */
package velrato.android.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The caller's modifier is applied only to the outer Column. Icon size and text padding are fixed
 * inside and cannot be changed through it.
 */
@Composable
fun EmptyState(
    modifier: Modifier = Modifier,
    description: String,
    @DrawableRes icon: Int?,
    primaryColor: PrimaryColor,
    iconWrapContent: Boolean = false,
    tintIcon: Boolean = true
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null icon skips the Image entirely. The Text still keeps its keyline1 top padding, so
        // it starts that far below the column's top.
        icon?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = if (!iconWrapContent) {
                    // By default the icon gets a fixed 48dp square. With ContentScale.Crop, a
                    // non-square drawable is scaled to fill that square and its overflowing edges
                    // are cut off.
                    Modifier.size(48.dp)
                } else {
                    // With iconWrapContent set, the image takes the painter's intrinsic size
                    // instead of the 48dp square.
                    Modifier.wrapContentSize()
                },
                contentScale = ContentScale.Crop,
                colorFilter = if (tintIcon) {
                    // The tint replaces the drawable's own colours with the brand colour taken
                    // from primaryColor.getColor(); pass tintIcon = false for icons that must keep
                    // their colours.
                    ColorFilter.tint(Color(primaryColor.getColor()))
                } else {
                    // No colour filter, so the drawable is drawn with its own colours and
                    // primaryColor is not used.
                    null
                }
            )
        }

        // Start and end insets share one dimension. The top inset comes from keyline1 and
        // separates the text from the icon above it.
        Text(
            description,
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.keyline_2_minus_16dp),
                end = dimensionResource(id = R.dimen.keyline_2_minus_16dp),
                top = dimensionResource(id = R.dimen.keyline1)
            ),
            color = colorResource(id = R.color.fg_text_secondary),
            textAlign = TextAlign.Center,
            style = virtuagymTypography.body2,
        )
    }
}
