/*
 * Wraps a Material Button as a flat pill in the caller's colour, with a bold label from a string
 * resource. Every colour the button uses, enabled or disabled, is passed explicitly, so the button
 * does not depend on the theme's button palette.
 */
package velrato.android.compose.button

import androidx.annotation.StringRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Full-pill button filled with [backgroundColor] and a bold white label; while disabled it is
 * drawn in the divider grey and takes no clicks.
 */
@Composable
fun RoundedActionButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @StringRes textResId: Int,
    backgroundColor: Color,
    onClick: () -> Unit
) {
    // The corner radius comes from a dimension resource, so how round the ends look depends on
    // that value against the button's height. Zero default, pressed and disabled elevations mean
    // no shadow shows in any of those states.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(dimensionResource(R.dimen.rounded_button_corner_radius)),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = Color.White,
            disabledBackgroundColor = colorResource(R.color.divider_grey),
            disabledContentColor = colorResource(R.color.fg_text_secondary)
        )
    ) {
        // The style copies body1 and overrides only the weight. The colour comes from contentColor
        // above, which is white when enabled and the secondary text colour when disabled.
        Text(
            text = stringResource(textResId),
            style = virtuagymTypography.body1.copy(fontWeight = FontWeight.Bold)
        )
    }
}
