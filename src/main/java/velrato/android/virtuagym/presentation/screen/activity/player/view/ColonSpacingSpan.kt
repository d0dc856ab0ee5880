package velrato.android.virtuagym.presentation.screen.activity.player.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.style.ReplacementSpan
import androidx.compose.runtime.internal.StabilityInferred
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.round

@StabilityInferred(parameters = 0)
class ColonSpacingSpan : ReplacementSpan() {

    /**
     * Draws the text with its baseline shifted by half the height difference between a colon and a digit, so that
     * the colon is aligned vertically with the digits around it.
     */
    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // The digit "0" serves as the reference height the colon is centred against.
        val digitBounds = Rect()
        paint.getTextBounds("0", 0, 1, digitBounds)

        val colonBounds = Rect()
        paint.getTextBounds(":", 0, 1, colonBounds)

        canvas.drawText(
            text,
            start,
            end,
            x,  // adjust y for different text heights
            y - ceil(abs(abs(colonBounds.top) - abs(digitBounds.top)) / 2f).toFloat() + colonBounds.bottom,
            paint
        )
    }

    /**
     * Returns the measured width of the text, rounded to the nearest integer.
     */
    override fun getSize(paint: Paint, sequence: CharSequence?, start: Int, end: Int, fmi: Paint.FontMetricsInt?): Int {
        // Rounds to nearest rather than up, so the reserved width can be up to half a pixel
        // narrower than the drawn text.
        return round(paint.measureText(sequence, start, end)).toInt()
    }
}
