/*
 * Renders the label of the save action as semibold text. The text uses the branding accent colour
 * and horizontal content padding.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import velrato.android.common.domain.branding.AccentColor
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * This holds only the accent colour, so a new instance can be created on each composition without
 * extra cost.
 */
class SaveButtonContent(private val accentColor: AccentColor) {

    @Composable
    operator fun invoke() {
        // getColor() is wrapped in Color(...), so it must return a packed ARGB int rather than a
        // Compose Color.
        Text(
            text = stringResource(R.string.save),
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.content_spacing)),
            color = Color(accentColor.getColor()),
            fontWeight = FontWeight.SemiBold,
            style = VirtuagymTypography.body2
        )
    }
}
