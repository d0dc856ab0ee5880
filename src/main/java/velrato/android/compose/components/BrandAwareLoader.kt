/*
 * Draws a loading indicator from two spinner images stacked in the centre of a box. Each image
 * rotates by its own endlessly repeating animation, and both share one tint. The tint is the given
 * brand colour, or a fixed green resource when none is passed.
 */
package velrato.android.compose.components

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun BrandAwareLoader(
    modifier: Modifier = Modifier,
    color: PrimaryColor? = null
) {
    val infiniteTransition = rememberInfiniteTransition()
    // The large spinner swings from 1500 to 0 degrees, a little over four turns, in 2200 ms after
    // a 5 ms delay, then runs back because of Reverse mode. The easing curve starts and ends
    // slowly.
    val angleDownload by infiniteTransition.animateFloat(
        initialValue = 1500f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(2200, 5, CubicBezierEasing(0.6f, 0.0f, 0.4f, 1.0f)),
            repeatMode = RepeatMode.Reverse
        )
    )
    // The small spinner goes from 0 to 1000 degrees in 1500 ms and back. Its cycle of roughly 3 s
    // differs from the large one's 4.4 s, so the two keep shifting against each other instead of
    // moving in step.
    val angleLoading by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, 5, CubicBezierEasing(0.6f, 0.0f, 0.4f, 1.0f)),
            repeatMode = RepeatMode.Reverse
        )
    )

    // The int from getColor goes through Color(Int), which reads it as packed ARGB. The green
    // fallback is resolved only when color is null.
    val colorFilter = color?.let {
        ColorFilter.tint(Color(it.getColor()))
    } ?: ColorFilter.tint(colorResource(R.color.green))

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Both images have a null contentDescription, so accessibility services treat the loader
        // as decorative.
        Image(
            painter = painterResource(R.drawable.ic_loading_spinner_big),
            contentDescription = null,
            modifier = Modifier.rotate(angleDownload),
            contentScale = ContentScale.Crop,
            colorFilter = colorFilter
        )
        Image(
            painter = painterResource(R.drawable.ic_loading_spinner_small),
            contentDescription = null,
            modifier = Modifier
                .rotate(angleLoading),
            contentScale = ContentScale.Crop,
            colorFilter = colorFilter
        )
    }
}
