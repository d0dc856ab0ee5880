/*
 * Builds one summary list item view directly, outside any activity, from an item with value "5.2"
 * and unit "km". It checks that the subtitle joins them with a space, then that a click on the
 * row's container calls the callback once with the item already checked.
 */
package velrato.android.virtuagym.presentation.screen.training.summary.view

import android.view.ContextThemeWrapper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryItem
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryOption
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** A summary row shows its value with the unit; tapping the row checks it and reports the item. */
@RunWith(RobolectricTestRunner::class)
class TrainingSummaryListItemViewTest {

    @Test
    fun tappingTheRowPicksItsItem() {
        val picked = ArrayList<Boolean>()
        val item = TrainingSummaryItem(TrainingSummaryOption.values().first(), "Distance", "5.2", "km")
        // The themed wrapper supplies the attributes the layout needs to inflate. The callback
        // records isChecked when it is called.
        val view = TrainingSummaryListItemView(ContextThemeWrapper(AppStart.application(), R.style.Base_Theme_Virtuagym_Activity), item) { picked.add(it.isChecked) }
        assertEquals("5.2 km", view.findViewById<TextView>(R.id.subtitle_view)!!.text.toString())

        view.findViewById<android.view.View>(R.id.container)!!.performClick()
        // A single true entry: the item is checked before the callback runs, and one click reports
        // once.
        assertEquals(listOf(true), picked)
    }
}
