package velrato.android.compose.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import velrato.android.compose.extensions.withContentDescription
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Round outlined icon button in the brand colour. While disabled it shows the disabled icon in
 * grey and still takes clicks, so the caller decides what a click does then. Nothing is drawn while
 * [isVisible] is false.
 */
@Composable
fun BrandedOutlinedButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isButtonEnabled: Boolean,
    buttonColor: Color,
    isVisible: Boolean = true,
    @DrawableRes enabledDrawableResId: Int,
    @DrawableRes disabledDrawableResId: Int
) {
    if (!isVisible) return
    val color = if (isButtonEnabled) buttonColor else colorResource(R.color.medium_grey)
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .size(48.dp)
            .withContentDescription(if (isButtonEnabled) "branded_button_enabled" else "branded_button_disabled"),
        shape = CircleShape,
        border = BorderStroke(1.dp, color),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent, contentColor = color),
        contentPadding = ButtonDefaults.TextButtonContentPadding
    ) {
        Icon(
            painter = painterResource(if (isButtonEnabled) enabledDrawableResId else disabledDrawableResId),
            contentDescription = null,
            tint = color
        )
    }
}
