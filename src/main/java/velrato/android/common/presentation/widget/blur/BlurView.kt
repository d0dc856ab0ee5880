package velrato.android.common.presentation.widget.blur

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Covers the content below it so it can't be read (the pro overlays of the workout summary). No
 * blur is rendered on this platform, so the view falls back to its error colour, more opaque the
 * larger the blur radius.
 */
class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var blurRadius = 0f

    private var fallbackErrorColor = Color.TRANSPARENT

    init {
        setWillNotDraw(false)
    }

    fun setBlurRadius(radius: Float) {
        blurRadius = radius
        invalidate()
    }

    fun setFallbackErrorColor(color: Int) {
        fallbackErrorColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A radius of MAX_RADIUS or more hides the content almost completely.
        val coverage = (blurRadius / MAX_RADIUS).coerceIn(0f, 1f) * MAX_ALPHA
        canvas.drawColor(Color.argb((coverage * 255).toInt(), Color.red(fallbackErrorColor), Color.green(fallbackErrorColor), Color.blue(fallbackErrorColor)))
    }

    private companion object {
        const val MAX_RADIUS = 25f
        const val MAX_ALPHA = 0.9f
    }
}
