/*
 * A drawable that paints a black circle with white text centred in it. The drawable asks for a 24
 * dp square, but draw fits the circle to whatever bounds it gets. Alpha and colour filters are
 * passed to both paints, so the whole badge changes together.
 */
package velrato.android.common.presentation.widget.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import velrato.android.common.extensions.dpToPx
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * A round badge with a short text in its middle, e.g. the kilometre numbers on a route map.
 */
class ImageWithText(context: Context, private val text: String) : Drawable() {

    /**
     * 24 dp in whole pixels, used both as the intrinsic size and to derive the text size.
     */
    private val size = 24.dpToPx(context)

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.black)
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
        textAlign = Paint.Align.CENTER
        // The text is half the intrinsic size, e.g. 24 dp at density 2 gives 48 px and 24 px text.
        // It does not scale with the bounds.
        textSize = size * 0.5f
    }

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

    override fun draw(canvas: Canvas) {
        // The smaller side sets the radius, so a 48 by 40 px bound draws a centred circle of
        // radius 20.
        val radius = bounds.width().coerceAtMost(bounds.height()) / 2f
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circlePaint)
        // The baseline sits half the text height below the centre.
        val baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f
        // x is the centre because textAlign is CENTER. With ascent -18 and descent 5, the baseline
        // sits 6.5 px below the centre.
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint)
    }

    /**
     * Both paints take the alpha, so circle and text fade together.
     */
    override fun setAlpha(alpha: Int) {
        circlePaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        circlePaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
    }

    /**
     * Always TRANSLUCENT, since the corners outside the circle are left transparent.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
