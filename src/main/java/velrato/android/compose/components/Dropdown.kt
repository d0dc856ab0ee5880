/*
 * Draws a tappable, full-width selector that shows the current value at the start and a drop-down
 * arrow at the end, over a box with rounded corners and the secondary screen background. The whole
 * box is one click target that calls onClick. Opening any list and updating selectedValue are up
 * to the caller, which must pass the new value back in for the text to change.
 */
package velrato.android.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import velrato.android.compose.extensions.roundedCorners
import velrato.android.compose.extensions.withContentDescription
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun Dropdown(modifier: Modifier = Modifier, selectedValue: String, onClick: () -> Unit) {
    // The caller's modifier is applied first. Clickable comes after background, so its press
    // indication is drawn over the fill across the full box.
    Box(
        modifier = modifier
            .withContentDescription(label = "drop_down")
            .fillMaxWidth()
            .roundedCorners()
            .background(colorResource(R.color.bg_screen_secondary), shape = RoundedCornerShape(CornerSize(dimensionResource(R.dimen.keyline1))))
            .clickable(onClick = onClick)
    ) {
        // The text is vertically centered at the start and limited to one line with an ellipsis,
        // so a long selectedValue does not make the box taller.
        Text(
            text = selectedValue,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(
                    start = dimensionResource(R.dimen.keyline1), top = dimensionResource(R.dimen.keyline1),
                    end = dimensionResource(R.dimen.input_spacing), bottom = dimensionResource(R.dimen.keyline1)
                ),
            style = virtuagymTypography.body1.copy(color = colorResource(R.color.fg_text_primary)),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // The arrow sits at the vertical center of the end edge, inset by keyline1 and tinted with
        // the same color as the text.
        Icon(
            imageVector = Icons.Filled.ArrowDropDown,
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = dimensionResource(R.dimen.keyline1)),
            tint = colorResource(R.color.fg_text_primary)
        )
    }
}
