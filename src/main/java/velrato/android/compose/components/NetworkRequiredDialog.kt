/*
 * Shows an info-titled alert through BrandAwareAlertDialog with a message about needing a network.
 * The confirm callback is wired to the right button, the dismiss callback to onDismiss, and color
 * becomes the dialog's textColor.
 */
package velrato.android.compose.components

import androidx.annotation.StringRes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun NetworkRequiredDialog(
    @StringRes messageRes: Int = R.string.error_action_requires_network,
    onConfirmAction: () -> Unit,
    onDismissAction: () -> Unit,
    color: Color = colorResource(id = R.color.dark_green)
) {
    // The positional true compiles only because the three named arguments before it sit in their
    // declared order. Renaming or reordering them breaks this call.
    BrandAwareAlertDialog(
        titleResId = R.string.info,
        onRightButtonClicked = onConfirmAction,
        dialogMainComponent = {
            Text(
                text = stringResource(id = messageRes),
                color = colorResource(id = R.color.fg_text_primary)
            )
        },
        // fourth parameter of the dialog, passed explicitly
        true,
        onDismiss = onDismissAction,
        textColor = color
    )
}
