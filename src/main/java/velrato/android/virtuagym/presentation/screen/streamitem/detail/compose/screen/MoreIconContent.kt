/*
 * Draws the more icon from a drawable resource, tinted with the brand accent color, as the content
 * of the post options button.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import velrato.android.common.domain.branding.AccentColor
import velrato.android.virtuagym.pro.gymnasium.R

class MoreIconContent(
    private val accentColor: AccentColor
) {

    @Composable
    operator fun invoke() {
        // Color(Int) reads the accent's Int as an ARGB value; the string argument is the icon's
        // content description.
        Icon(
            painterResource(R.drawable.ic_menu_moreoverflow_mtrl_alpha_grey),
            "top_left_action",
            tint = Color(accentColor.getColor())
        )
    }
}
