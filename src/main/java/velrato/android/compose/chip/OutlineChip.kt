/*
 * Draws a pill-shaped outlined Material chip whose border and label colours follow the selected
 * flag. When selected, both use the caller's colour; otherwise they use two grey resource colours.
 * The chip's content colour stays the caller's colour in both states. The chip keeps no state of
 * its own, so the caller must flip selected from onClick.
 */
package velrato.android.compose.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ChipDefaults
import androidx.compose.material.Chip
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import velrato.android.compose.extensions.keyline2
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OutlineChip(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val grey300 = colorResource(id = R.color.grey_neutral_300)
    val grey200 = colorResource(id = R.color.fg_text_quaternary)
    // The pair is picked at once: selected gives (color, color), and unselected gives (grey300,
    // grey200).
    val (border, textColor) = if (selected) color to color else grey300 to grey200
    // RoundedCornerShape(50) rounds each corner by 50 percent, which makes fully round ends. The
    // label_spacing padding comes first in the modifier chain, so it spaces neighbouring chips
    // apart.
    Chip(
        modifier = modifier.padding(horizontal = dimensionResource(id = R.dimen.label_spacing)),
        shape = RoundedCornerShape(50),
        onClick = onClick,
        border = BorderStroke(1.dp, border),
        colors = ChipDefaults.outlinedChipColors(
            contentColor = color,
        ),
    ) {
        // The keyline2 minimum width keeps short labels from shrinking the chip. The text is
        // centred inside that width, and font padding is off so the label sits tighter vertically.
        Text(
            text = text,
            modifier = Modifier
                .defaultMinSize(minWidth = keyline2()),
            color = textColor,
            style = VirtuagymTypography.body2.copy(
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
    }
}
