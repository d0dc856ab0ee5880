/*
 * Draws a small 20dp pill with the localized staff string in one ARGB colour. The text uses the
 * colour at full opacity, and the rounded background uses it at 25% alpha.
 */
package velrato.android.virtuagym.presentation.screen.composepost.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import velrato.android.compose.theme.typography

import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun StaffLabel(
    color: Int,
    modifier: Modifier = Modifier,
) {
    // Clip comes before background so the tinted fill is cut to the rounded corners; in the other
    // order it would paint a square.
    Box(
        modifier = modifier
            .height(20.dp)
            .clip(RoundedCornerShape(dimensionResource(R.dimen.label_spacing)))
            .background(Color(color).copy(alpha = 0.25f)),
    ) {
        // One label_spacing dimension sets both the corner radius and the horizontal inset.
        // Vertical padding is zero because the fixed height and centre alignment place the text.
        Text(
            text = stringResource(id = R.string.staff),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    horizontal = dimensionResource(R.dimen.label_spacing),
                    vertical = 0.dp,
                ),
            color = Color(color),
            style = typography.caption.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}
