/*
 * Outlines the whole draw area with a rounded rectangle in the given color and stroke, and can be
 * passed wherever a DrawScope lambda is expected.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

private class EmptyStateRoundRect(
    private val color: Color,
    private val stroke: Stroke,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // 16.dp is converted at the scope's density, so the corner radius keeps the same physical
        // size on every screen.
        val cornerRadius = CornerRadius(
            with(drawScope) { 16.dp.toPx() },
            with(drawScope) { 16.dp.toPx() }
        )
        drawScope.drawRoundRect(
            color = color,
            cornerRadius = cornerRadius,
            style = stroke
        )
    }
}
