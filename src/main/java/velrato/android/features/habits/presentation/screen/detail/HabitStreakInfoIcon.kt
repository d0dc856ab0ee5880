/*
 * Draws a 24 dp info outline icon tinted with the accent colour, packaged as a callable composable
 * object.
 */
package velrato.android.features.habits.presentation.screen.detail

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.virtuagym.pro.gymnasium.R

internal class HabitStreakInfoIcon(
    private val accentColor: AccentColor
) {
    @Composable
    operator fun invoke() {
        // contentDescription is null, so accessibility services treat the icon as decorative. The
        // Int from getColor is wrapped into a Compose Color.
        Icon(
            painter = painterResource(id = R.drawable.ic_info_outline_white),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color(accentColor.getColor())
        )
    }
}
