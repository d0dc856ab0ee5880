package velrato.android.compose.components

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * A ring that fills clockwise from the top: [progress] (0..1) in [color], drawn over
 * [secondaryProgress] in [color] at half alpha, over a full track in [backgroundColor]. A
 * [highlighted] ring draws its track in [color] at 30% alpha instead, marking the day as a target.
 */
@Composable
fun RoundedCircularProgressBar(
    modifier: Modifier = Modifier,
    progress: Float,
    secondaryProgress: Float? = null,
    color: Color,
    backgroundColor: Color,
    strokeWidth: Dp,
    highlighted: Boolean = false
) {
    Canvas(modifier = modifier) {
        val strokePx = strokeWidth.toPx()
        val stroke = Stroke(width = strokePx, cap = StrokeCap.Round)
        val inset = strokePx / 2
        val arcSize = Size(size.width - strokePx, size.height - strokePx)
        val topLeft = Offset(inset, inset)
        val track = if (highlighted) color.copy(alpha = 0.3f) else backgroundColor
        drawArc(track, 0f, 360f, false, topLeft, arcSize, style = stroke)
        secondaryProgress?.let {
            drawArc(color.copy(alpha = 0.5f), -90f, 360f * it.coerceIn(0f, 1f), false, topLeft, arcSize, style = stroke)
        }
        drawArc(color, -90f, 360f * progress.coerceIn(0f, 1f), false, topLeft, arcSize, style = stroke)
    }
}
