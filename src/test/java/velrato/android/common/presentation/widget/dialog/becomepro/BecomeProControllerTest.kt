/*
 * Builds a BecomeProController whose dialog factory shares its resource retriever. It subscribes
 * one listener to WORKOUT_CREATE, shows the dialog with a second listener and taps OK. The events
 * must come in one order: the become-pro click and the completion on the dialog's listener, then
 * the completion on the subscriber.
 */
package velrato.android.common.presentation.widget.dialog.becomepro

import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController.BecomeProMessageType
import velrato.android.virtuagym.pro.gymnasium.R

@RunWith(RobolectricTestRunner::class)
class BecomeProControllerTest {

    @Test
    fun becomeProIsReportedAndClosingCompletesTheMessageForTheSubscriberToo() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val controller = BecomeProController().apply {
            resourceRetriever = ResourceRetriever(activity)
            // Inside also, resourceRetriever is the controller's property set just above, so the
            // factory receives that same instance only because that assignment comes first.
            dialogFactory = DialogFactory().also {
                it.activity = activity
                it.accentColor = AccentColor(activity)
                it.resourceRetriever = resourceRetriever
            }
        }
        val events = mutableListOf<String>()
        // This listener overrides only onMessageComplete, so the Listener interface must give its
        // other method a default body.
        controller.subscribeForListener(BecomeProMessageType.WORKOUT_CREATE, object : BecomeProController.Listener {
            override fun onMessageComplete(messageType: BecomeProMessageType) { events.add("subscriber complete") }
        })

        controller.showBecomeProDialog(BecomeProMessageType.WORKOUT_CREATE, object : BecomeProController.Listener {
            override fun onBecomeProClicked(messageType: BecomeProMessageType) { events.add("become pro $messageType") }
            override fun onMessageComplete(messageType: BecomeProMessageType) { events.add("complete") }
        })
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.dialog_ok)!!.performClick()
        // Runs the callbacks the OK click posted before the events are read.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("become pro WORKOUT_CREATE", "complete", "subscriber complete"), events)
    }
}
