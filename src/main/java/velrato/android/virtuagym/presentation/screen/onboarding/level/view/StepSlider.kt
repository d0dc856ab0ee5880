/*
 * Material slider that draws evenly spaced round tick dots and a white dot inside the thumb. The
 * thumb is tinted with the injected primary colour, and the tick colour comes from the StepSlider
 * styleable. onDraw recomputes tick positions on each pass and reuses the array while the count is
 * unchanged.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.level.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.google.android.material.slider.Slider
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.getStyleable
import velrato.android.virtuagym.data.injection.Injector
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import kotlin.math.min

class StepSlider(context: Context, attrs: AttributeSet) : Slider(context, attrs) {

    @Inject
    lateinit var primaryColor: PrimaryColor

    private var tickPoints: FloatArray = FloatArray(0)
    private val tickPaint = Paint()
    private val thumbPaint = Paint()

    init {
        Injector.viewComponent(this).inject(this)

        thumbTintList = ColorStateList.valueOf(primaryColor.getColor())
        thumbPaint.style = Paint.Style.FILL
        thumbPaint.strokeCap = Paint.Cap.ROUND
        thumbPaint.strokeWidth = thumbRadius * 0.5f
        thumbPaint.color = Color.WHITE
        tickPaint.style = Paint.Style.STROKE
        tickPaint.strokeCap = Paint.Cap.ROUND
        // With round caps, each drawn point becomes a dot 1.5 thumb radii across.
        tickPaint.strokeWidth = thumbRadius * 1.5f

        attrs.getStyleable(context, R.styleable.StepSlider) {
            tickPaint.color = getInt(0, 0)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // One tick per step, capped so ticks stay at least two track heights apart: a range of 0
        // to 4 with step 1 gives 5, and a 400 px track 4 px high allows 51, so 5 are drawn.
        val tickCount = min(((valueTo - valueFrom) / stepSize + 1).toInt(), trackWidth / (trackHeight * 2) + 1)
        if (tickPoints.isEmpty() || tickPoints.size != tickCount * 2) {
            tickPoints = FloatArray(tickCount * 2)
        }
        val distance = trackWidth / ((tickCount - 1).toFloat())
        val y = (height) / 2F
        run {
            var i = 0
            while (i < tickCount * 2) {
                tickPoints[i] = (i / 2) * distance + trackSidePadding
                tickPoints[i + 1] = y
                i += 2
            }
        }
        // Ticks are drawn before super, so the track and thumb paint over them.
        canvas.drawPoints(tickPoints, 0, tickPoints.size, tickPaint)
        super.onDraw(canvas)
        // For example, value 2 with valueTo 4 on a 400 px track puts the dot 200 px past the side
        // padding.
        val x = (trackSidePadding) + value * (trackWidth / valueTo)
        canvas.drawCircle(x, y, thumbPaint.strokeWidth, thumbPaint)
    }
}
