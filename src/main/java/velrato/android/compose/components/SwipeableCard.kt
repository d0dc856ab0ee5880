package velrato.android.compose.components

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import velrato.android.compose.extensions.keyline1

/**
 * A card that is swiped to the start to act on it: the swipe shows [iconRes] on [backgroundColorRes]
 * and calls [onDismiss], then the card springs back (the caller removes it when it is gone). A card
 * that is not [enabled] does not move.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun swipeableCard(
    modifier: Modifier = Modifier,
    @ColorRes backgroundColorRes: Int,
    @DrawableRes iconRes: Int,
    onDismiss: () -> Unit,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    if (!enabled) {
        Box(modifier) { content() }
        return
    }
    val dismissState = rememberDismissState(confirmStateChange = { value ->
        if (value != DismissValue.Default) onDismiss()
        false
    })
    SwipeToDismiss(
        state = dismissState,
        modifier = modifier,
        directions = setOf(DismissDirection.EndToStart),
        background = {
            Box(
                modifier = Modifier.fillMaxSize().background(colorResource(backgroundColorRes)).padding(horizontal = keyline1()),
                contentAlignment = Alignment.CenterEnd,
            ) {
                Icon(painterResource(iconRes), contentDescription = null, tint = Color.White)
            }
        },
        dismissContent = { content() },
    )
}
