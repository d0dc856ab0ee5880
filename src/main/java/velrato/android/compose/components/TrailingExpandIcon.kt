/*
 * Draws a 32 dp circular badge whose fill and icon both follow the single expanded flag: a
 * white-tinted check mark on the green resource when true, and a plus tinted with the navigation
 * icon color on the secondary background resource when false. The caller owns the flag; nothing
 * here changes it or handles clicks, so the badge only changes when a new value is passed in.
 */
package velrato.android.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import velrato.android.virtuagym.pro.gymnasium.R
import com.brightcove.player.R as BrightcoveR

@Composable
fun TrailingExpandIcon(
    expanded: Boolean
) {
    // Kept as a resource id and turned into a Color only inside the Card, so both states share one
    // colorResource call.
    val containerColorRes = if (expanded) {
        R.color.green
    } else {
        R.color.bg_screen_secondary
    }
    Card(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.keyline1))
            .size(32.dp),
        shape = CircleShape,
        backgroundColor = colorResource(containerColorRes),
        elevation = 0.dp,
    ) {
        // Each branch pairs its own drawable with its own tint, and the check mark's white comes
        // from the BrightcoveR resources rather than the app's R.
        if (expanded) {
            Image(
                painter = painterResource(R.drawable.ic_check_mark),
                contentDescription = null,
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.content_spacing)),
                colorFilter = ColorFilter.tint(colorResource(BrightcoveR.color.white)),
            )
        } else {
            Image(
                painter = painterResource(R.drawable.ic_plus),
                contentDescription = null,
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.content_spacing)),
                colorFilter = ColorFilter.tint(colorResource(R.color.navigation_icon)),
            )
        }
    }
}
