/*
 * Opens ProgressLoggingActivity for the weight metric on a freshly signed-up account. It checks
 * the starting value, title and unit, what a save stores, and that saving an emptied input still
 * closes the screen. Both tests go through openWeightLogging, which waits until the input has been
 * filled. idleUntil drains the main looper in a loop, since loading and saving finish later on the
 * main thread.
 */
package velrato.android.features.progress.presentation.screen.log.view

import android.app.Activity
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
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.virtuagym.presentation.screen.progress.BodyMetricLog
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class ProgressLoggingActivityTest {

    /**
     * Runs the main looper's queued work every 10 ms until done() holds or 5 s pass. On timeout it
     * returns without failing, so the assertions that follow report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < end)
    }

    private fun openWeightLogging(email: String): Activity {
        // Each caller passes its own email, so each test signs up a separate account.
        BodyMetricLog.signUpWithBodyComposition(email)
        // The extra_metric_type extra picks the metric the screen edits; weight gives the "Edit
        // Weight" title and the kg unit checked below.
        val activity = AppStart.launch(ProgressLoggingActivity::class.java.name, Intent().putExtra("extra_metric_type", "weight"))
        // Waiting for a non-empty input puts the starting value on screen before the test reads or
        // overwrites it.
        idleUntil { activity.requireViewById<EditText>(R.id.input).text.isNotEmpty() }
        return activity
    }

    @Test
    fun startsAtTheNewestValueAndStoresTheValueEntered() {
        val activity = openWeightLogging("progress.logging@example.com")
        val input = activity.requireViewById<EditText>(R.id.input)

        assertEquals("Edit Weight", activity.requireViewById<Toolbar>(R.id.toolbar).title.toString())
        assertEquals("80.5", input.text.toString())
        assertEquals("kg", activity.requireViewById<TextView>(R.id.input_unit).text.toString())

        input.setText("79.2")
        activity.requireViewById<TextView>(R.id.action_button).performClick()
        // Saving ends with the activity finishing, so isFinishing shows that the save has run.
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // A new repository reads the stored rows with the activity's application context in
        // UserDetails. The range ends a day ahead, so a row stamped just now falls inside it.
        val weights = BodyMetricRepository().apply { userDetails = UserDetails().apply { context = activity.applicationContext } }
            .findBetween("weight", Timestamp.fromMillis(0), Timestamp.now().plusDays(1))
        // The newest row by modified time is picked because the account may already hold older
        // weights; that row must be the 79.2 just entered.
        assertEquals(79.2f, weights.maxByOrNull { it.modified.getMillis() }!!.value)
    }

    @Test
    fun savingWithTheValueClearedClosesTheScreen() {
        val activity = openWeightLogging("progress.logging.cleared@example.com")
        val input = activity.requireViewById<EditText>(R.id.input)

        // Only the closing of the screen is checked here, not whether anything was stored.
        input.setText("")
        activity.requireViewById<TextView>(R.id.action_button).performClick()
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
    }
}
