/*
 * Shows a modal progress message. A Compose Dialog holds one rounded row with a 24 dp spinner in
 * the caller's colour and a message from a string resource. The caller controls its lifetime by
 * whether it composes the dialog.
 */
package velrato.android.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Blocking progress dialog: a spinner in [primaryColor] beside the message. Back presses and
 * outside taps do not close it; it goes away when the caller stops composing it.
 */
@Composable
fun CircularLoadingDialog(@StringRes messageRes: Int, primaryColor: Color) {
    // Both DialogProperties flags are false, so back presses and outside taps never raise
    // onDismissRequest, and the empty lambda only fills the required parameter.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        // The rounded background is applied before the padding, so the keyline padding sits inside
        // the coloured card and not around it.
        Row(
            modifier = Modifier
                .background(
                    colorResource(R.color.bg_primary_light_secondary_dark),
                    RoundedCornerShape(dimensionResource(R.dimen.items_corner_radius))
                )
                .padding(dimensionResource(R.dimen.keyline1)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No progress value is passed, so the indicator is indeterminate and keeps spinning
            // for as long as the dialog is composed.
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = primaryColor, strokeWidth = 3.dp)
            // A keyline of start padding separates the message from the spinner. The row centres
            // both vertically, so a message that wraps to several lines stays centred against the
            // spinner.
            Text(
                text = stringResource(messageRes),
                modifier = Modifier.padding(start = dimensionResource(R.dimen.keyline1)),
                color = colorResource(R.color.fg_text_primary),
                style = virtuagymTypography.body1
            )
        }
    }
}
