package velrato.android.common.presentation.widget.checkbox

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.CompoundButtonCompat
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.usesPrimaryColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * A check box whose box is drawn in the brand's colour when checked (the primary colour, or the
 * accent colour when the layout sets usePrimaryColor to false) and grey when unchecked.
 */
class BrandAwareCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatCheckBox(context, attrs) {

    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var accentColor: AccentColor

    private val usePrimaryColor = context.usesPrimaryColor(attrs)

    init {
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)
            val brandColor = if (usePrimaryColor) primaryColor.getColor() else accentColor.getColor()
            val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
            CompoundButtonCompat.setButtonTintList(this, ColorStateList(states, intArrayOf(brandColor, Color.GRAY)))
        }
    }
}
