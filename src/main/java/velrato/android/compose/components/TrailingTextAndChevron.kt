/*
 * Places TrailingText and a chevron icon with a fixed 20 dp size side by side, centred vertically
 * on each other.
 */
package velrato.android.compose.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The current value of a settings row followed by a chevron, telling that a tap opens an editor.
 */
@Composable
fun TrailingTextAndChevron(text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // TrailingText adds keyline1 end padding and the icon adds its own, so the gap between
        // value and chevron is keyline1 and the chevron sits keyline1 from the end.
        TrailingText(text = text)
        // contentDescription is null, so accessibility services treat the chevron as decorative.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right_black),
            contentDescription = null,
            modifier = Modifier
                .padding(end = dimensionResource(R.dimen.keyline1))
                .size(20.dp),
            tint = colorResource(R.color.neutral)
        )
    }
}
