/*
 * Draws one settings entry as a full-width column: a tappable row with an optional tinted icon, a
 * title and a trailing slot, followed by a bottomPart slot beneath it. When enabled is false, the
 * whole entry is drawn faded and taps are ignored. The icon can spin once per second while
 * rotateIcon is set. The column animates its size changes over 400 ms, so content that appears or
 * disappears in bottomPart grows and shrinks smoothly.
 */
package velrato.android.compose.components

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import velrato.android.compose.theme.appTypography
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun SettingsRow(
    iconResId: Int?,
    iconColor: Color? = null,
    title: String,
    textStyle: TextStyle?,
    titleWeight: FontWeight,
    rotateIcon: Boolean,
    enabled: Boolean,
    onClick: (() -> Unit)? = null,
    trailing: @Composable () -> Unit,
    bottomPart: @Composable () -> Unit,
) {
    // The alpha fades the whole column, including trailing and bottomPart, so a disabled entry
    // shows at 0.3 opacity.
    val alpha = if (enabled) 1f else 0.3f

    // Spins the icon continuously while rotateIcon is set; a row that doesn't spin runs no
    // transition, so its screen's frames come to rest.
    val rotationAngle = if (rotateIcon) {
        // The transition exists only while this branch composes, so when rotateIcon turns false
        // the angle drops straight back to 0.
        val infiniteTransition = rememberInfiniteTransition("")
        // The angle runs linearly from 360 down to 0 over 1000 ms and then restarts. The icon
        // therefore turns counterclockwise once per second, with no visible jump at the restart,
        // since 0 and 360 degrees look the same.
        val angle by infiniteTransition.animateFloat(
            initialValue = 360f,
            targetValue = 0f,
            animationSpec = infiniteRepeatable(
                animation = tween(1000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ), label = ""
        )
        angle
    } else {
        0f
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(alpha)
            .animateContentSize(animationSpec = tween(durationMillis = 400)),
        verticalArrangement = Arrangement.Top
    ) {
        // Only this row is clickable; bottomPart sits outside it. A row with no onClick, or with
        // enabled false, gets no click handling.
        Row(
            Modifier
                .clickable(enabled = onClick != null && enabled) { onClick?.invoke() }
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            if (iconResId != null) {
                val painter = painterResource(iconResId)
                // The icon falls back to the app's green tint when no iconColor is given.
                val colorActual =
                    iconColor ?: colorResource(R.color.green)
                val colorFilter = ColorFilter.tint(colorActual)
                Image(
                    painter = painter,
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(R.dimen.keyline1),
                            top = dimensionResource(R.dimen.keyline1),
                            bottom = dimensionResource(R.dimen.keyline1)
                        )
                        .size(24.dp)
                        .align(Alignment.CenterVertically)
                        .rotate(rotationAngle),
                    contentDescription = null,
                    colorFilter = colorFilter
                )
            }

            // weight(1f) gives the title all the width that the icon and trailing slot leave free,
            // which pushes trailing to the end of the row. titleWeight overrides the weight in
            // whichever style is used.
            Text(
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.keyline1))
                    .align(Alignment.CenterVertically)
                    .weight(1f),
                text = title,
                style = textStyle ?: appTypography.body1,
                fontWeight = titleWeight,
                textAlign = TextAlign.Start,
            )

            Box(
                Modifier.align(Alignment.CenterVertically)
            ) {
                trailing.invoke()
            }
        }

        // bottomPart follows the column's fading and size animation but not the row's click area.
        bottomPart.invoke()
    }
}
