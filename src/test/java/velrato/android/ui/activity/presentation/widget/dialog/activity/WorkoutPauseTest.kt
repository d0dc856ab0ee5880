package velrato.android.ui.activity.presentation.widget.dialog.activity

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import java.time.Duration

/** The workout pause counts its time down each second and stops while paused. */
@RunWith(RobolectricTestRunner::class)
class WorkoutPauseTest {

    private fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun countsDownAndHoldsWhilePaused() {
        AppStart.application()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pause = WorkoutPause().apply {
            arguments = bundleOf("duration" to 3000, "title" to "Rest", "subtitle" to "Next: Squat")
        }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, pause).commitNow()
        val countdown = pause.requireView().findViewById<TextView>(R.id.countdown)!!
        assertEquals("00:03", countdown.text.toString())
        assertEquals("Rest", pause.requireView().findViewById<TextView>(R.id.title)!!.text.toString())

        // The hand's turn is drawn frame by frame, which Robolectric runs as fast as it can: it is left out here.
        pause.requireView().findViewById<android.view.View>(R.id.hand)!!.clearAnimation()

        advance(1000)
        assertEquals("00:02", countdown.text.toString())

        // Pausing holds the time left; resuming carries on from it.
        val pauseButton = pause.requireView().findViewById<TextView>(R.id.button_pause)!!
        pauseButton.performClick()
        assertEquals(host.getString(R.string.btn_workout_pause_resume), pauseButton.text.toString())
        advance(3000)
        assertEquals("00:02", countdown.text.toString())
        pauseButton.performClick()
        advance(1000)
        assertEquals("00:01", countdown.text.toString())
        advance(1000)
        assertEquals("00:00", countdown.text.toString())
    }
}
