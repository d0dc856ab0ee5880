/*
 * Checks the connect button of the Health Connect intake step on a Robolectric device, where
 * Health Connect is not installed. Tapping connect should show a dialog whose text includes the
 * install message. The dialog's OK button should then start an ACTION_VIEW intent for the app's
 * store page. The main looper is run after each step so that posted work, such as showing the
 * dialog, has happened before the checks.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.healthconnect.view

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class HealthConnectIntakeFragmentTest {

    @Test
    fun withoutHealthConnectOnThePhoneConnectingOffersItsStorePage() {
        val app = AppStart.application()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HealthConnectIntakeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs the tasks the fragment posted on the main looper while starting, so that its
        // connection item is bound before the button is tapped.
        shadowOf(Looper.getMainLooper()).idle()

        fragment.binding.viewHolderConnectionsHealthConnectItem.connectButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        val texts = mutableListOf<String>()
        // Walks the dialog's view tree depth first and gathers the text of every TextView, since
        // the message may sit in any nested view. The gathered list also serves as the failure
        // message.
        fun collect(view: android.view.View) {
            if (view is TextView) texts.add(view.text.toString())
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(prompt.window!!.decorView)
        assertTrue(texts.toString(), texts.any { it.contains(app.getString(R.string.health_connect_install_app_message)) })

        prompt.findViewById<TextView>(R.id.dialog_ok)!!.performClick()
        // The store intent may be started from the host activity or from the application context,
        // so both queues are checked.
        val opened = shadowOf(host).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("market://details?id=com.google.android.apps.healthdata", opened.dataString)
    }
}
