/*
 * Clips the image to a rounded rectangle through the view's outline. The outline is rebuilt from
 * the current size and cornerRadius, and clipToOutline makes it cut the drawing.
 */
package velrato.android.common.presentation.widget.image

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * An image clipped to a rectangle with rounded corners of [cornerRadius] pixels.
 */
class RoundedCornersImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /**
     * In pixels; it starts from the rounded_image_corner_radius dimension.
     */
    var cornerRadius: Float = resources.getDimension(R.dimen.rounded_image_corner_radius)
        set(value) {
            field = value
            // The provider reads cornerRadius only when the outline is recomputed, so a new radius
            // needs this call to show.
            invalidateOutline()
        }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Covers the whole view at its current size, padding included.
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        clipToOutline = true
    }
}
