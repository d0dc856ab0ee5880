package velrato.android.virtuagym.presentation.screen.progress.graphdetail.view

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.progress.BodyMetricLog
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class FitnessProgressTrackerDetailActivityTest {

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < end)
    }

    @Test
    fun aValueLoggedShowsOnTheMetricsDetailNewestFirst() {
        BodyMetricLog.signUpWithBodyComposition("progress.detail@example.com")
        val logging = AppStart.launch(Navigator.PROGRESS_LOGGING, Intent().putExtra(Navigator.EXTRA_METRIC_TYPE, "weight"))
        val input = logging.requireViewById<EditText>(R.id.input)
        idleUntil { input.text.isNotEmpty() }
        input.setText("79.2")
        logging.requireViewById<TextView>(R.id.action_button).performClick()
        idleUntil { logging.isFinishing }

        val detail = AppStart.launch(Navigator.PROGRESS_TRACKER_DETAIL, Intent().putExtra(Navigator.EXTRA_METRIC_TYPE, "weight"))
        idleUntil { AppStart.screenText(detail).contains("79.2 kg") }

        assertEquals("Weight", detail.requireViewById<Toolbar>(R.id.toolbar).title.toString())
        val values = AppStart.screenText(detail).filter { it.endsWith(" kg") }
        assertEquals(listOf("79.2 kg", "80.5 kg"), values)
        assertTrue(detail is FitnessProgressTrackerDetailActivity)
    }
}
