/*
 * Checks EditTextDialog. The text and maximum length are set before show, so the input then holds
 * 8000. Typing a seven-character string leaves only its first five characters, and the OK button
 * hands the dialog to the listener passed to the constructor.
 */
package velrato.android.virtuagym.presentation.widget.dialog

import android.app.Dialog
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The edit text dialog shows the text given before it opens, cuts input at the maximum length and reports OK. */
@RunWith(RobolectricTestRunner::class)
class EditTextDialogTest {

    @Test
    fun limitsTheInputAndReportsOk() {
        AppStart.application()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var okDialog: Dialog? = null
        val dialog = EditTextDialog(host, object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) { okDialog = dialog }
            override fun onCancelClicked(dialog: Dialog?) {}
        })
        // Both setters are called before show, so their values must still hold once the dialog's
        // views exist.
        dialog.setText("8000")
        dialog.setMaxLength(5)
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()

        val input = dialog.findViewById<EditText>(R.id.input)
        assertEquals("8000", input.text.toString())
        // setText goes through the input's filters, so the length limit of 5 cuts 1234567 to
        // 12345.
        input.setText("1234567")
        assertEquals("12345", input.text.toString())

        dialog.findViewById<Button>(R.id.dialog_ok).performClick()
        assertSame(dialog, okDialog)
        // Dismissing and idling closes the window before the test ends.
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
