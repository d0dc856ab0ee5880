/*
 * Shows the sheet in a bare FragmentActivity, reads its title through the binding, then clicks the
 * action button and checks that the fragment is removed.
 */
package velrato.android.virtuagym.presentation.widget.bottomsheet

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The notify sheet shows its title and closes on its action button. */
@RunWith(RobolectricTestRunner::class)
class NotifyBottomSheetFragmentTest {

    @Test
    fun showsTheTitleAndClosesOnTheAction() {
        AppStart.application()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = NotifyBottomSheetFragment().apply { title = "Your request was sent" }
        sheet.show(host.supportFragmentManager, null)
        // show() commits its transaction asynchronously, so the main looper must run before the
        // view and binding exist.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Your request was sent", sheet.binding.confirmationTitle.text.toString())

        sheet.requireView().findViewById<View>(R.id.action_button)!!.performClick()
        // The dismissal is posted too, so isAdded only turns false after this idle.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isAdded)
    }
}
