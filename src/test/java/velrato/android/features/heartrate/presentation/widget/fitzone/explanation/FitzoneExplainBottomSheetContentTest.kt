/*
 * Builds the Fitzone explanation view in a resumed activity and binds its example animation to the
 * activity's lifecycle scope. It then advances fake time until the example tile shows a reading.
 * The test checks that the action button is hidden until a listener is set and that a tap reaches
 * that listener.
 */
package velrato.android.features.heartrate.presentation.widget.fitzone.explanation

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import java.time.Duration

/** The Fitzone explanation: an example tile whose readings climb through the zones, and a button shown once someone listens to it. */
@RunWith(RobolectricTestRunner::class)
class FitzoneExplainBottomSheetContentTest {

    @Test
    fun theExampleTileClimbsThroughTheZonesAndTheButtonReportsItsTap() {
        // Starts the application before any view is inflated.
        AppStart.application()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        val content = FitzoneExplainBottomSheetContent(activity)
        activity.setContentView(content)
        content.setDescription("Your heart rate on the club's screens")
        // The lifecycle scope ties the example's animation to the activity, so destroying the
        // activity stops it.
        content.bindScope(activity.lifecycleScope)
        // 2.1 s of looper time is enough for the example tile to reach a reading of 125 in the
        // LIGHT zone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_100))

        val texts = AppStart.screenText(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("125", "LIGHT", "Your heart rate on the club's screens")))
        val button = content.requireViewById<View>(R.id.action_button)
        // No listener has been set yet, so the button is hidden.
        assertEquals(View.GONE, button.visibility)

        var tapped = false
        content.setListener(object : FitzoneExplainBottomSheetContent.Listener {
            override fun onActionClick() {
                tapped = true
            }
        })
        button.performClick()

        assertTrue(tapped)
        // Destroys the activity so its scope and the animation end, then flushes what is left on
        // the looper.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
