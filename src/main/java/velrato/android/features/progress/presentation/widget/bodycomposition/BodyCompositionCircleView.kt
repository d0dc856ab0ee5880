/*
 * Draws a centred filled circle as large as the view allows; setting fillColor redraws it in the
 * new colour.
 */
package velrato.android.features.progress.presentation.widget.bodycomposition

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/** A filled dot in the colour of a body composition metric, beside its value. */
class BodyCompositionCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var fillColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = fillColor
        // The radius is half the shorter side, so a 40 by 24 view gets a circle of radius 12
        // centred at (20, 12).
        canvas.drawCircle(width / 2f, height / 2f, min(width, height) / 2f, paint)
    }
}
