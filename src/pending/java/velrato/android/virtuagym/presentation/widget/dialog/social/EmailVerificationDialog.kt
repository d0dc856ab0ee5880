package velrato.android.virtuagym.presentation.widget.dialog.social

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import velrato.android.compose.components.BrandAwareAlertDialog
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun EmailVerificationDialog(
    onDismiss: () -> Unit,
    text: String,
    color: Long,
) {
    // Only one button is shown, and both the left and the hidden right button callbacks dismiss,
    // so any path closes the dialog.
    BrandAwareAlertDialog(
        leftButtonText = { onDismiss() },
        message = {
            Text(
                text = text,
                color = colorResource(id = R.color.fg_text_primary),
            )
        },
        hideRightButton = true,
        onRightButtonClick = { onDismiss() },
        accentColor = color,
    )
}
