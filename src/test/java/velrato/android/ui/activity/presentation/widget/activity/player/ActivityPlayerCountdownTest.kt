/*
 * Checks that the player countdown shows its start number, steps down once a second on the main
 * looper's clock, and stops at zero. A listener records each tick and the stop in order. Stopping
 * must also hide the view.
 */
package velrato.android.ui.activity.presentation.widget.activity.player

import android.app.Activity
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.start.AppStart
import java.time.Duration

/** The player's countdown shows each second, tells its listener what is left and stops at zero. */
@RunWith(RobolectricTestRunner::class)
class ActivityPlayerCountdownTest {

    @Test
    fun countsDownEachSecondAndStopsAtZero() {
        AppStart.application()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val countdown = ActivityPlayerCountdown(host, null)
        val events = mutableListOf<String>()
        countdown.setListener(object : ActivityPlayerCountdown.Listener {
            override fun onCountdownTick(type: Int, secondsLeft: Int) { events += "tick $secondsLeft" }
            override fun onCountdownStopped() { events += "stopped" }
        })
        // The countdown starts from 3 seconds, so three ticks bring it to zero.
        countdown.setStartTime(3)

        countdown.start()
        // Starting shows 3 at once but sends no tick, which is why the expected event list below
        // begins at "tick 2".
        assertEquals("3", countdown.text.toString())
        // Advances the paused main looper's clock by one second and runs every callback that falls
        // due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals("2", countdown.text.toString())
        // Two more seconds take the count from 2 through 1 to 0, where it stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))

        assertEquals(listOf("tick 2", "tick 1", "tick 0", "stopped"), events)
        // GONE, rather than INVISIBLE, is what a stopped countdown must leave.
        assertEquals(View.GONE, countdown.visibility)
    }
}
