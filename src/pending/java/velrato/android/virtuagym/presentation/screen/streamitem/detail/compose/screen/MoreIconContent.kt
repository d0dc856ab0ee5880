package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import velrato.android.common.domain.branding.AccentColor
import velrato.android.virtuagym.pro.gymnasium.R

class MoreIconContent(
    private val accentColor: AccentColor
) : (Composer, Int) -> Unit {

    /**
     * Overflow icon tinted with the accent color.
     */
    override fun invoke(composer: Composer, zero: Int) {
        // The trailing 56 and 4 are Compose changed and default bit masks; they must match the
        // arguments given.
        Icon(
            painterResource(R.drawable.ic_menu_moreoverflow_mtrl_alpha_grey, composer, 0),
            "top_left_action",
            null,
            Color(accentColor.getColor()),
            composer,
            56,
            4
        )
    }
}
