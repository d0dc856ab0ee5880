package velrato.android.virtuagym.presentation.widget.dialog.social

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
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
    // The dismiss callback goes to the cancel button and outside taps; the right (confirm) button
    // carries the send label and triggers onRightButtonClick.
    BrandAwareAlertDialog(
        titleResId = R.string.warning,
        onDismiss = { onDismiss() },
        dialogMainComponent = {
            Text(
                text = text,
                color = colorResource(id = R.color.fg_text_primary),
            )
        },
        onRightButtonClicked = { onRightButtonClick() },
        confirmTextResId = R.string.send_verification_email,
        textColor = Color(color),
    )
}
