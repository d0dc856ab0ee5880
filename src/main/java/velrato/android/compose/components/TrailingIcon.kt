/*
 * Draws a 20 dp icon with keyline padding, tinted by a color resource; the drawable and the tint
 * are both passed as resource ids and default to a neutral right chevron.
 */
package velrato.android.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun TrailingIcon(
    icon: Int = R.drawable.ic_chevron_right_black,
    tint: Int = R.color.neutral,
) {
    val painter = painterResource(id = icon)
    // The tint's default blend keeps the drawable's shape but replaces its colors with the given
    // one.
    val filter = ColorFilter.tint(colorResource(id = tint))
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .padding(dimensionResource(R.dimen.keyline1))
            .size(20.dp),
        colorFilter = filter
    )
}
