/*
 * Holds three composable lambdas, each built once as a field of the object, so the post detail
 * screen passes the same instances each time: the camera-denied message, the gap between list
 * items and the send icon.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import velrato.android.compose.extensions.keyline1
import velrato.android.virtuagym.pro.gymnasium.R

object PostDetailScreenSingletons {
    val cameraPermissionDeniedText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.camera_permission_denied_text),
            color = colorResource(R.color.fg_text_primary),
        )
    }
    /**
     * Runs only inside a lazy list item and adds one keyline of vertical space between rows.
     */
    val itemSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.Companion.height(keyline1()))
    }
    /**
     * The content description is a fixed string, not a string resource, so it is not translated.
     */
    val sendIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_send),
            contentDescription = "floating_action_icon"
        )
    }
}
