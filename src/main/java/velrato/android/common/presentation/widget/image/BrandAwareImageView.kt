/*
 * Tints the icon with the brand's primary or accent colour through a colour filter. The colours
 * are injected in init, and the filter is applied again whenever usePrimaryColor changes. In the
 * layout editor nothing is injected or tinted.
 */
package velrato.android.common.presentation.widget.image

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.usesPrimaryColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * An icon tinted in the brand's colour: the primary colour, or the accent colour when the layout
 * sets usePrimaryColor to false.
 */
class BrandAwareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /**
     * Injected only outside edit mode, so applyBrandColor must keep its isInEditMode check;
     * reading these first would throw.
     */
    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var accentColor: AccentColor

    /**
     * The initial value comes from the layout attributes and does not run the setter, so init
     * applies the first tint after injection.
     */
    var usePrimaryColor: Boolean = context.usesPrimaryColor(attrs)
        set(value) {
            field = value
            applyBrandColor()
        }

    init {
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)
            applyBrandColor()
        }
    }

    private fun applyBrandColor() {
        if (!isInEditMode) {
            // SRC_IN paints every visible pixel in the brand colour and keeps the drawable's
            // alpha, so only the icon's shape survives.
            setColorFilter(if (usePrimaryColor) primaryColor.getColor() else accentColor.getColor(), PorterDuff.Mode.SRC_IN)
        }
    }
}
