package velrato.android.common.presentation.widget.button

import android.content.Context
import android.util.AttributeSet
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * A pill-shaped filled button in the brand's colour with white text: the primary colour, or the accent colour when the layout sets usePrimaryColor to false.
 */
class BrandAwareRoundedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BrandAwareRaisedButton(context, attrs) {

    init {
        if (!isInEditMode) {
            cornerRadius = resources.getDimensionPixelSize(R.dimen.rounded_button_corner_radius)
        }
    }

    /** Applies the brand colour again, after the button was re-enabled or reused. */
    fun refreshStyle() = applyBrandColor()
}
