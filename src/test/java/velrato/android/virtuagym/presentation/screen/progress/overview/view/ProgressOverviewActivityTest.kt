/*
 * Opens the progress overview with the extra that asks for body composition first, and checks the
 * second pager tab against the values BodyMetricLog wrote to the database. It polls until the
 * pager sits on tab 1 and the fragment's list has five rows. It then reads row texts, the water
 * and weight summary and the chart. Finally it switches back to tab 0 to see the edit menu return.
 */
package velrato.android.virtuagym.presentation.screen.progress.overview.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.presentation.screen.progress.BodyMetricLog
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.BodyCompositionFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class ProgressOverviewActivityTest {

    /**
     * Same polling as in the other screen tests: idle the main looper, sleep 10 ms, and stop once
     * done holds or five seconds pass.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < end)
    }

    @Test
    fun opensOnBodyCompositionWithTheNewestLoggedValues() {
        BodyMetricLog.signUpWithBodyComposition("progress.overview@example.com")
        val activity = AppStart.launch(
            ProgressOverviewActivity::class.java.name,
            Intent().putExtra("extra_show_body_composition_on_start", true)
        ) as ProgressOverviewActivity
        val fragment = activity.tabs[1].fragment as BodyCompositionFragment
        // Both conditions are waited on: the pager moves to tab 1 and the list fills after launch,
        // so either can still be pending.
        idleUntil { activity.binding.pager.currentItem == 1 && fragment.binding.list.childCount == 5 }

        assertEquals(1, activity.binding.pager.currentItem)
        // The edit menu is hidden while the body composition tab is showing.
        assertFalse(activity.editMenuVisible)
        val rows = (0 until 5).map { fragment.binding.list.getChildAt(it) }
        fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()
        assertEquals("Body fat", rows[0].text(R.id.description))
        // Fat was logged as 24 and then as 20; only the newer 20 shows, written without a decimal.
        assertEquals("20 %", rows[0].text(R.id.value))
        assertEquals("40 %", rows[1].text(R.id.value))
        // Visceral fat was never logged and has no definition: its type and "-".
        assertEquals("visceral", rows[4].text(R.id.description))
        assertEquals("-", rows[4].text(R.id.value))
        // Water (55) and weight (80.5 kg) are read from the summary view's own fields.
        assertEquals("55 %", fragment.binding.water.binding.bodyCompositionWaterPercentage.text.toString())
        assertEquals("80.5 kg", fragment.binding.water.binding.weight.text.toString())
        assertEquals(View.VISIBLE, fragment.binding.chart.visibility)

        // Back on the metrics tab the edit action returns.
        activity.binding.pager.currentItem = 0
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.editMenuVisible)
    }
}
