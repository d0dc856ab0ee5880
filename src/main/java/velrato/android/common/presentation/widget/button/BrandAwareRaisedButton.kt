/*
 * Sets the button up in init: outside the layout editor it injects the brand colours, then tints
 * the background and makes the text white. Later changes to usePrimaryColor tint it again.
 */
package velrato.android.common.presentation.widget.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.usesPrimaryColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * A raised (filled, elevated) button in the brand's colour with white text: the primary colour, or the accent colour when the layout sets usePrimaryColor to false.
 */
open class BrandAwareRaisedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialButton(context, attrs) {

    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var accentColor: AccentColor

    /**
     * The initial value is set before init runs and does not go through the setter, so the colours
     * are not read before injection.
     */
    var usePrimaryColor: Boolean = context.usesPrimaryColor(attrs)
        set(value) {
            field = value
            applyBrandColor()
        }

    init {
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)
            setTextColor(Color.WHITE)
            applyBrandColor()
        }
    }

    /**
     * Reads the colour objects at each call; in the layout editor it does nothing, since nothing
     * was injected there.
     */
    protected fun applyBrandColor() {
        if (!isInEditMode) {
            backgroundTintList = ColorStateList.valueOf(if (usePrimaryColor) primaryColor.getColor() else accentColor.getColor())
        }
    }
}
