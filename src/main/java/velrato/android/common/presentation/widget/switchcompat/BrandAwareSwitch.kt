package velrato.android.common.presentation.widget.switchcompat

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import ui.widget.switchcompat.SwitchCheckedChangeForwarder
import velrato.android.common.domain.branding.AccentColor

/**
 * A switch in the brand's accent colour while on, grey while off. Its one checked-change slot
 * relays to [listeners], the first of which keeps the colours; a screen sets its own through
 * [setOnCheckedChangeListener], which replaces the one set before (null clears it).
 */
class BrandAwareSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwitchCompat(context, attrs) {

    val listeners = mutableListOf<CompoundButton.OnCheckedChangeListener>()

    init {
        listeners.add(SwitchCheckedChangeForwarder(this, 1))
        super.setOnCheckedChangeListener(SwitchCheckedChangeForwarder(this, 0))
        applyBrandingToCheckedSwitch(this, isChecked)
    }

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        // The constructor of the base class sets no listener; ours are kept in the list.
        @Suppress("SENSELESS_COMPARISON")
        if (listeners == null) return super.setOnCheckedChangeListener(listener)
        if (listeners.size > 1) listeners.subList(1, listeners.size).clear()
        listener?.let { listeners.add(it) }
    }

    companion object {
        @JvmStatic
        fun applyBrandingToCheckedSwitch(brandAwareSwitch: BrandAwareSwitch, isChecked: Boolean) {
            val color = if (isChecked) AccentColor(brandAwareSwitch.context).getColor() else Color.LTGRAY
            brandAwareSwitch.thumbTintList = ColorStateList.valueOf(color)
            brandAwareSwitch.trackTintList = ColorStateList.valueOf(color).withAlpha(128)
        }
    }
}
