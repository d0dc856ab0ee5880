package velrato.android.compose.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * Custom composable function to build a 3-pulsing dot loader
 * It consists of 3 circles rendered in a row, one following the other with a shifted interval of
 * [durationMillis] / dots.size. This gives the illusion of a cohesive pulsing animation.
 * [modifier] Modifier for this element, such as padding.
 * [color] Color of the dots.
 * [dotSize] Size of each dot in dp.
 * [durationMillis] This is the duration for alpha change from [initialAlpha] to 1F, and then
 * back to [initialAlpha]. It will be shifted by the interval mentioned in the method description.
 *
 * [initialAlpha] starting alpha for the pulsing. Will change between this and 1F based on the
 * duration.
 */
@Composable
fun ThreeDotLoader(
    color: Color,
    modifier: Modifier = Modifier,
    dotSize: Dp = 8.dp,
    durationMillis: Int = 600,
    initialAlpha: Float = 0.3F,
) {
    // Each Animatable is remembered so recomposition keeps its running value; without remember
    // every frame would reset the dots to initialAlpha.
    val dots = listOf(
        remember { Animatable(initialAlpha) },
        remember { Animatable(initialAlpha) },
        remember { Animatable(initialAlpha) },
    )
    dots.forEachIndexed { index, animatable ->
        LaunchedEffect(Unit) {
            // Integer division happens before the multiply: with the default 600ms and 3 dots each
            // step is 200, so dots start at 0, 200 and 400ms. A duration not divisible by 3 loses
            // the remainder.
            delay((durationMillis / dots.size) * index.toLong())
            // Reverse mode swings alpha from initialAlpha up to 1F and back, each leg lasting
            // durationMillis, and never completes while the composable stays in composition.
            animatable.animateTo(
                targetValue = 1F,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = durationMillis),
                    repeatMode = RepeatMode.Reverse
                )
            )
        }
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        dots.forEachIndexed { index, animatable ->
            if (index != 0) {
                // Gap only between dots, so the row is exactly three dots plus two 6dp gaps wide.
                Spacer(Modifier.width(6.dp))
            }
            // Reading animatable.value here makes the row recompose on every animation frame,
            // which is what redraws the alpha.
            Box(
                modifier = Modifier
                    .size(dotSize)
                    .clip(CircleShape)
                    .background(color.copy(alpha = animatable.value))
            )
        }
    }
}
