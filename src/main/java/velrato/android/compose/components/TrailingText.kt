/*
 * Draws a single-line value aligned to the end that is cut off with an ellipsis when space runs
 * out. Its end padding of keyline1 keeps it off the row's edge.
 */
package velrato.android.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The value shown at the end of a settings row, one line, in [color] (secondary text by default).
 */
@Composable
fun TrailingText(text: String, color: Color = colorResource(R.color.fg_text_secondary)) {
    // End alignment only shows when the caller gives the text more width than its content needs.
    Text(
        text = text,
        modifier = Modifier.padding(end = dimensionResource(R.dimen.keyline1)),
        color = color,
        style = virtuagymTypography.body2,
        textAlign = TextAlign.End,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}
