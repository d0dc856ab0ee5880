package velrato.android.virtuagym.presentation.widget.dialog.social

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import velrato.android.compose.components.BrandAwareAlertDialog
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun EmailNotVerifiedDialog(
    color: Long,
    onDismiss: () -> Unit,
    onRightButtonClick: () -> Unit,
    text: String,
) {
    // The dismiss callback is passed as leftButtonText and the send label as
    // leftButtonTextFontRes; the right button triggers onRightButtonClick.
    BrandAwareAlertDialog(
        titleText = R.string.warning,
        leftButtonText = { onDismiss() },
        message = {
            Text(
                text = text,
                color = colorResource(id = R.color.fg_text_primary),
            )
        },
        onRightButtonClick = { onRightButtonClick() },
        leftButtonTextFontRes = R.string.send_verification_email,
        accentColor = color,
    )
}
