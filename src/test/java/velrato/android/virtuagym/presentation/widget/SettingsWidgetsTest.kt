/*
 * Tests two custom views built from Robolectric attribute sets: a settings row that shows its
 * title and subtitle and keeps a hidden divider's space, and an outlined image button whose check
 * callback depends on whether it can toggle.
 */
package velrato.android.virtuagym.presentation.widget

import android.view.View
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velrato.android.virtuagym.presentation.widget.outlinedimagebutton.SelectableOutlinedImageButton
import velrato.android.virtuagym.presentation.widget.settings.SettingsItemView
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class SettingsWidgetsTest {

    @Test
    fun settingsItemShowsItsAttributesAndKeepsTheHiddenDividerSpace() {
        // The attribute values are given as strings and parsed like XML values, so "false" is read
        // as a boolean.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.settingsTitle, "Units")
            .addAttribute(R.attr.settingsSubtitle, "Metric")
            .addAttribute(R.attr.settingsShowDivider, "false")
            .build()
        val item = SettingsItemView(AppStart.application(), attrs)

        assertEquals("Units", item.requireViewById<TextView>(R.id.title).text.toString())
        val subtitle = item.requireViewById<TextView>(R.id.subtitle)
        assertEquals("Metric", subtitle.text.toString())
        assertEquals(View.VISIBLE, subtitle.visibility)
        // A hidden divider is INVISIBLE rather than GONE, so it still takes up its space in the
        // layout.
        assertEquals(View.INVISIBLE, item.requireViewById<View>(R.id.divider).visibility)
    }

    /**
     * Builds an outlined button labelled "Yes" in all caps and records every value passed to its
     * check listener, in order.
     */
    private fun outlinedButton(toggleable: Boolean): Pair<SelectableOutlinedImageButton, MutableList<Boolean>> {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.outlinedCanToggle, toggleable.toString())
            .addAttribute(R.attr.outlinedAllCaps, "true")
            .addAttribute(R.attr.outlinedText, "Yes")
            .build()
        val button = SelectableOutlinedImageButton(AppStart.application(), attrs)
        val states = mutableListOf<Boolean>()
        button.setOnCheckedChangeListener(object : SelectableOutlinedImageButton.OnCheckChangedListener {
            override fun onCheckChanged(checked: Boolean) { states.add(checked) }
        })
        return button to states
    }

    @Test
    fun onlyAToggleableOutlinedButtonUnchecksOnASecondClick() {
        val (toggle, toggleStates) = outlinedButton(toggleable = true)
        // With all caps on, the label "Yes" is shown as "YES".
        assertEquals("YES", toggle.requireViewById<TextView>(R.id.text_view).text.toString())
        repeat(2) { toggle.requireViewById<Button>(R.id.button).performClick() }
        // A toggleable button reports checked and then unchecked on two clicks.
        assertEquals(listOf(true, false), toggleStates)

        val (choice, choiceStates) = outlinedButton(toggleable = false)
        repeat(2) { choice.requireViewById<Button>(R.id.button).performClick() }
        // A button that cannot toggle stays checked and reports true on each click.
        assertEquals(listOf(true, true), choiceStates)
    }
}
