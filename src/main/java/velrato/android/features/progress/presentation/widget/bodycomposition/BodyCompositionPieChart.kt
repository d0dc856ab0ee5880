package velrato.android.features.progress.presentation.widget.bodycomposition

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.highlight.Highlight
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

/**
 * The body composition ring: one slice per item, its sweep in proportion to the item's value,
 * clockwise from the top. A tap on a slice is reported to the listener; the centre is left free
 * for the water view.
 */
class BodyCompositionPieChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val bounds = RectF()
    private var items: List<PieChartItem> = emptyList()
    private var listener: BodyCompositionChartListener? = null
    private var progress = 1f

    fun setData(items: List<PieChartItem>, animationEnabled: Boolean) {
        this.items = items
        if (animationEnabled) {
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 600
                addUpdateListener { progress = it.animatedFraction; invalidate() }
            }.start()
        } else {
            progress = 1f
            invalidate()
        }
    }

    /** The same as [setData], under the name the card uses. */
    fun setPieChartData(items: List<PieChartItem>, animationEnabled: Boolean) = setData(items, animationEnabled)

    fun setListener(listener: BodyCompositionChartListener) {
        this.listener = listener
    }

    /** The outer diameter of the ring, in pixels. */
    fun getDiameter(): Float = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()

    private fun ringWidth(): Float = getDiameter() / 8

    private fun total(): Float = items.sumOf { it.value.toDouble() }.toFloat()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = total()
        if (total <= 0f) return
        val ring = ringWidth()
        val diameter = getDiameter() - ring
        val left = paddingLeft + (width - paddingLeft - paddingRight - diameter) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - diameter) / 2
        bounds.set(left, top, left + diameter, top + diameter)
        paint.strokeWidth = ring
        var start = -90f
        items.forEach {
            val sweep = 360f * it.value / total * progress
            paint.color = it.color
            canvas.drawArc(bounds, start, sweep, false, paint)
            start += sweep
        }
    }

    /** The index of the slice at (x, y), or -1 off the ring. */
    fun sliceAt(x: Float, y: Float): Int {
        val total = total()
        val radius = getDiameter() / 2
        val distance = hypot(x - width / 2f, y - height / 2f)
        if (total <= 0f || distance > radius || distance < radius - ringWidth()) return -1
        // Degrees clockwise from the top.
        val angle = (Math.toDegrees(atan2((y - height / 2f).toDouble(), (x - width / 2f).toDouble())).toFloat() + 450f) % 360f
        var end = 0f
        items.forEachIndexed { index, item ->
            end += 360f * item.value / total
            if (angle < end) return index
        }
        return items.lastIndex
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked != MotionEvent.ACTION_UP) return true
        val index = sliceAt(event.x, event.y)
        if (index < 0) {
            listener?.onNothingSelected()
        } else {
            listener?.onSliceSelected(Highlight(index.toFloat(), 0), floatArrayOf(x + event.x, y + event.y))
        }
        return true
    }
}
