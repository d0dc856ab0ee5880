/*
 * Floating action button that colors itself with the injected accent color. The constructor reads
 * the optional icon-tint flag from the view's styled attributes, then injects dependencies unless
 * it is running in the layout editor. Each draw re-reads the accent color and applies it to the
 * background, and then either to the icon as well or, when the icon is not tinted, sets a
 * translucent white ripple.
 */
package velrato.android.common.presentation.widget.fab

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet

import com.google.android.material.floatingactionbutton.FloatingActionButton

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.extensions.getStyleable
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.color.ColorConverter
import velrato.android.features.common.R

import javax.inject.Inject

class BrandAwareFab(
    context: Context?,
    attrs: AttributeSet?
): FloatingActionButton(context!!, attrs) {

    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var dimensionConverter: DimensionConverter

    // When set, the icon is tinted with the accent color as well as the background.
    @JvmField
    var tintImage = false

    init {
        attrs.getStyleable(this.context, R.styleable.BrandAwareFab) {
            // Index 0 is the first attribute of the BrandAwareFab styleable; if the attribute is
            // absent, the icon stays untinted.
            tintImage = getBoolean(0, false)
        }

        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)
        }
    }

    /**
     * The tint lists are reassigned on every draw, so the current accent color is picked up on the
     * next redraw.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val color = accentColor.getColor()

        if (tintImage) {
            backgroundTintList = ColorStateList.valueOf(color)
            imageTintList = ColorStateList.valueOf(color)
        } else {
            backgroundTintList = ColorStateList.valueOf(color)
            rippleColor = ColorConverter.adjustAlpha(Color.WHITE, 25)
        }
    }
}
