package velrato.android.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import velrato.android.compose.extensions.keyline1
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeableCard(
    modifier: Modifier = Modifier,
    backgroundColorRes: Int,
    iconRes: Int,
    onSwipeCompleted: () -> Unit,
    reset: Boolean,
    content: @Composable () -> Unit
) {
    val isVisible = remember { mutableStateOf(true) }
    val dismissState = rememberDismissState(
        confirmStateChange = {
            if (it == DismissValue.DismissedToStart) {
                // Hiding here, inside the state-change check, starts the fade and the delayed
                // callback below.
                isVisible.value = false
                true
            } else {
                false
            }
        }
    )

    // While reset is true the card stays shown even after a dismiss, whatever isVisible holds.
    AnimatedVisibility(
        visible = if (reset) true else isVisible.value,
        exit = fadeOut(animationSpec = spring())
    ) {
        SwipeToDismiss(
            state = dismissState,
            directions = setOf(DismissDirection.EndToStart),
            dismissThresholds = { FractionalThreshold(0.4f) },
            background = { DismissBackground(modifier, dismissState, backgroundColorRes, iconRes) },
            dismissContent = { content() }
        )
    }
    // Keyed on visibility, so this re-runs only when isVisible flips; a change to reset alone does
    // not restart it, and the reset branch below only runs on such a flip.
    LaunchedEffect(isVisible.value) {
        if (!isVisible.value) {
            // Waits out the fade-out before reporting, so the card is gone on screen before the
            // caller reacts.
            delay(500)
            onSwipeCompleted()
        }
        // Bring the card back and undo the swipe when a reset is requested.
        if (reset) {
            isVisible.value = true
            dismissState.reset()
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DismissBackground(
    modifier: Modifier = Modifier,
    dismissState: DismissState,
    backgroundColorRes: Int,
    iconRes: Int
) {
    val direction = dismissState.dismissDirection
    Row(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(backgroundColorRes)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Empty first child so SpaceBetween pushes the icon to the end edge.
        Spacer(Modifier)
        // The icon shows only while dragging toward the start, matching the one allowed direction.
        if (direction == DismissDirection.EndToStart) {
            Icon(
                painter = painterResource(id = iconRes),
                tint = Color.White,
                contentDescription = "swipe_to_start",
                modifier = Modifier.padding(end = keyline1())
            )
        }
    }
}
