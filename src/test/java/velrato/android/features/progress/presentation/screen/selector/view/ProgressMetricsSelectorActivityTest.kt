/*
 * Opens ProgressMetricsSelectorActivity for a signed-up account that already follows two metrics.
 * It checks the list order, then switches a metric on and checks where it lands, then finishes and
 * checks the followed order saved to prefs. The list loads asynchronously, so the test drains the
 * main looper until five items arrive or 5 s pass.
 */
package velrato.android.features.progress.presentation.screen.selector.view

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.features.progress.presentation.screen.selector.model.BodyMetricsListItem
import velrato.android.virtuagym.presentation.screen.progress.BodyMetricLog
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class ProgressMetricsSelectorActivityTest {

    @Test
    fun aMetricSwitchedOnJoinsTheGraphsInItsPlace() {
        BodyMetricLog.signUpWithBodyComposition("progress.selector@example.com")
        // The followed metrics are stored as a comma-separated list, and this order is the one
        // expected at the top of the list.
        VelratoAppBase.prefs.setString("profile.selected_metrics_array", "bodywater,weight")
        val activity = AppStart.launch(ProgressMetricsSelectorActivity::class.java.name) as ProgressMetricsSelectorActivity
        val list = activity.requireViewById<RecyclerView>(R.id.select_list)
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (activity.getItems().size < 5 && System.currentTimeMillis() < end)

        // Reads the current items as identifier-to-isActive pairs. It is called again after each
        // change, so it reflects the list at that moment.
        fun order() = activity.getItems().map { (it as BodyMetricsListItem).bodyMetric.identifier to it.isActive }
        // The followed metrics first, in their order, then the others.
        assertEquals(listOf("bodywater" to true, "weight" to true), order().take(2))
        // The unfollowed metrics are compared as a set, since their order is not checked.
        assertEquals(setOf("fat", "muscle_perc", "bonemass_percent"), order().drop(2).map { it.first }.toSet())

        val fat = activity.getItems().first { (it as BodyMetricsListItem).bodyMetric.identifier == "fat" } as BodyMetricsListItem
        // The presenter is called directly; fat should then sit third, right after the two metrics
        // already followed.
        activity.presenter.onMetricActiveChanged(fat, true)
        assertEquals("fat" to true, order()[2])

        activity.finish()
        // Finishing writes the followed list back, with fat appended after the earlier two.
        assertEquals("bodywater,weight,fat", VelratoAppBase.prefs.getString("profile.selected_metrics_array"))
        assertTrue(activity.isFinishing)
        // The adapter still holds all 5 metrics, so switching one on moves it rather than adding a
        // row.
        assertEquals(5, list.adapter!!.itemCount)
    }
}
