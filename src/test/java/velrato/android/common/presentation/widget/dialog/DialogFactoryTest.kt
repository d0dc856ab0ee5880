/*
 * Sets up a DialogFactory by hand and checks three of its dialogs. The prompt shows its markdown
 * message as plain text and reports OK to its listener. The error dialog is titled "Error", hides
 * cancel and closes on OK. A date picker marked for birth dates won't keep a future date.
 */
package velrato.android.common.presentation.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.virtuagym.pro.gymnasium.R

@RunWith(RobolectricTestRunner::class)
class DialogFactoryTest {

    private val activity: Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * The factory gets its activity, accent colour and resource retriever by assignment, and all
     * three are set before any create call.
     */
    private val dialogFactory = DialogFactory().apply {
        // Inside apply, the bare activity means the factory's own property, so the test's activity
        // needs the qualified this.
        activity = this@DialogFactoryTest.activity
        accentColor = AccentColor(activity)
        resourceRetriever = ResourceRetriever(activity)
    }

    @Test
    fun promptReportsOkToItsListenerWithItsMarkdownMessage() {
        val clicks = mutableListOf<String>()
        val dialog = dialogFactory.createPromptDialog("Delete **all** days?")
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) { clicks.add("ok") }
            override fun onCancelClicked(dialog: Dialog?) { clicks.add("cancel") }
        }
        dialog.show()

        // The bold markers in "Delete **all** days?" are rendered, not shown, leaving "Delete all
        // days?".
        assertEquals("Delete all days?", dialog.findViewById<TextView>(R.id.text).text.toString())
        dialog.findViewById<Button>(R.id.dialog_ok).performClick()
        assertEquals(listOf("ok"), clicks)
    }

    @Test
    fun errorDialogIsTitledErrorAndOkClosesIt() {
        val dialog = dialogFactory.createErrorDialog("No connection")
        dialog.show()

        assertEquals("Error", dialog.findViewById<TextView>(R.id.dialog_title).text.toString())
        // isShown is false, so the cancel button isn't on screen for an error.
        assertFalse(dialog.findViewById<Button>(R.id.dialog_cancel).isShown)
        assertTrue(dialog.isShowing)
        dialog.findViewById<Button>(R.id.dialog_ok).performClick()
        // Runs any posted work before checking that OK dismissed the dialog.
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aBirthDateIsNeverLaterThanToday() {
        val dialog = dialogFactory.createDatePickerDialog()
        dialog.isBirthDatePicker = true
        // 400L keeps the arithmetic in Long. 400 * 86,400,000 ms = 34,560,000,000, which is beyond
        // Int's 2,147,483,647.
        dialog.setSelectedDate(Timestamp.fromMillis(System.currentTimeMillis() + 400L * 24 * 3600 * 1000))
        dialog.show()

        // With isBirthDatePicker set, a date 400 days ahead ends up at or before now.
        assertTrue(dialog.getSelectedDate().getMillis() <= System.currentTimeMillis())
    }
}
