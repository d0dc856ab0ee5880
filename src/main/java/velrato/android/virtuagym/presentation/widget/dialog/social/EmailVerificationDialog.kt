package velrato.android.virtuagym.presentation.widget.dialog.social

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

import velrato.android.compose.components.BrandAwareAlertDialog
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun EmailVerificationDialog(
    onDismiss: () -> Unit,
    text: String,
    color: Long,
) {
    // Only the confirm button is shown, and both it and an outside tap dismiss, so any path
    // closes the dialog.
    BrandAwareAlertDialog(
        titleResId = null,
        onDismiss = { onDismiss() },
        dialogMainComponent = {
            Text(
                text = text,
                color = colorResource(id = R.color.fg_text_primary),
            )
        },
        hideCancelButton = true,
        onRightButtonClicked = { onDismiss() },
        textColor = Color(color),
    )
}
