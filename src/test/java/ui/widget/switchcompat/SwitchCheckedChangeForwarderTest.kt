/*
 * The switch is built on the test application, so that application's AccentColor gives the thumb
 * tint expected while checked. The listener sees each assignment of isChecked in order.
 */
package ui.widget.switchcompat

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.widget.switchcompat.BrandAwareSwitch
import velrato.android.virtuagym.start.AppStart

/** A brand-aware switch relays each change to its listeners and takes the accent colour while on. */
@RunWith(RobolectricTestRunner::class)
class SwitchCheckedChangeForwarderTest {

    @Test
    fun relaysChangesAndColoursTheCheckedSwitch() {
        val app = AppStart.application()
        val switch = BrandAwareSwitch(app)
        val seen = mutableListOf<Boolean>()
        switch.setOnCheckedChangeListener { _, isChecked -> seen.add(isChecked) }

        // The listener runs immediately when isChecked is assigned.
        switch.isChecked = true
        assertEquals(AccentColor(app).getColor(), switch.thumbTintList!!.defaultColor)
        switch.isChecked = false

        assertEquals(listOf(true, false), seen)
        // Once unchecked, the thumb falls back to light grey instead of keeping the accent colour.
        assertEquals(Color.LTGRAY, switch.thumbTintList!!.defaultColor)
    }
}
