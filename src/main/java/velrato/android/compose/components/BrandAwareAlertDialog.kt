/*
 * Shows a Material 3 alert dialog whose title, button labels and colors come from resources, with
 * body content supplied by the caller. A remembered flag controls visibility: it starts true, and
 * an outside dismiss or the cancel button clears it, after which the dialog is no longer drawn.
 * The confirm button only runs onRightButtonClicked and leaves the flag unchanged.
 */
package velrato.android.compose.components

import androidx.annotation.StringRes
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R as DR

@Composable
fun BrandAwareAlertDialog(
    @StringRes titleResId: Int?,
    onRightButtonClicked: () -> Unit,
    dialogMainComponent: @Composable () -> Unit,
    hideCancelButton: Boolean = false,
    @StringRes confirmTextResId: Int = DR.string.dialog_button_ok,
    @StringRes cancelTextResId: Int = DR.string.cancel,
    textColor: Color = colorResource(DR.color.dark_green),
    onConfirm: (() -> Unit)? = null,
    isError: Boolean = false,
    onDismiss: () -> Unit = {},
) {
    // Remembered across recompositions and never set back to true here, so once cleared, this
    // dialog stays hidden until it leaves composition and is added again.
    val dismissState = remember { mutableStateOf(true) }

    if (dismissState.value) {
        AlertDialog(
            onDismissRequest = {
                dismissState.value = false
                onDismiss()
            },
            confirmButton = {
                TextButton(onClick = onRightButtonClicked) {
                    // With isError true the confirm label switches to the error color, while the
                    // cancel label keeps textColor either way.
                    Text(
                        text = stringResource(confirmTextResId),
                        color = if (isError) colorResource(DR.color.error) else textColor
                    )
                }
            },
            dismissButton = {
                if (!hideCancelButton) {
                    // When hideCancelButton is true this button is left out, so an outside dismiss
                    // is then the only step that clears the flag.
                    TextButton(
                        onClick = {
                            dismissState.value = false
                            // Falls back to onDismiss when no onConfirm callback was given
                            if (onConfirm != null) {
                                onConfirm()
                            } else {
                                onDismiss()
                            }
                        }
                    ) {
                        Text(
                            text = stringResource(cancelTextResId),
                            color = textColor
                        )
                    }
                }
            },
            title = {
                if (titleResId != null) {
                    // A null titleResId leaves the title slot empty, so the dialog shows no
                    // heading.
                    Text(
                        text = stringResource(titleResId),
                        style = virtuagymTypography.h3,
                        color = colorResource(DR.color.fg_text_secondary),
                        textAlign = TextAlign.Start,
                    )
                }
            },
            text = { dialogMainComponent() },
            containerColor = colorResource(DR.color.bg_primary_light_secondary_dark)
        )
    }
}
