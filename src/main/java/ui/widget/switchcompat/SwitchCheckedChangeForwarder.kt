/*
 * Handles a BrandAwareSwitch check change: kind 0 forwards the button and its new state to each
 * registered listener in list order, and any other kind reapplies branding for the new checked
 * state.
 */
package ui.widget.switchcompat

import android.widget.CompoundButton
import velrato.android.common.presentation.widget.switchcompat.BrandAwareSwitch

class SwitchCheckedChangeForwarder(
    val brandAwareSwitch: BrandAwareSwitch,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                for (listener in brandAwareSwitch.listeners) {
                    listener.onCheckedChanged(button, isChecked)
                }
            }

            else -> {
                BrandAwareSwitch.applyBrandingToCheckedSwitch(brandAwareSwitch, isChecked)
            }
        }
    }
}
