/*
 * Tests the medical info editor for the selected client. setUp selects the client with member 501
 * and user 78, and inserts two stored answers for it directly into the medical info table, marked
 * not deleted and not dirty. The test waits for the editor to show them, edits the emergency
 * contact and phone, and adds a second injury through the multi-select dialog. After saving, it
 * reads the non-deleted rows back, sorted by question and then answer.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view

import android.app.AlertDialog
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import android.content.ContentValues
import android.os.Looper
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.virtuagym.presentation.widget.spinner.MultiSelectSpinner
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.coachClient
import velrato.android.virtuagym.start.selectCoachClient
import velrato.android.virtuagym.start.settle

/** A coach edits the selected client's medical info: the stored answers fill the editor, and save replaces them. */
@RunWith(RobolectricTestRunner::class)
class EditMedicalInfoActivityTest {

    private val helper get() = AsyncDatabaseOperation.databaseHelper!!

    @Before
    fun setUp() {
        AppStart.application()
        selectCoachClient(coachClient(remoteMemberId = 501L, remoteUserId = 78L))
        listOf("emergency_contact" to "Piet", "injury" to "back").forEach { (question, answer) ->
            helper.writableDatabase.insert(MedicalInfoTable.TABLE_NAME, null, ContentValues().apply {
                // The rows use member 501 and client user 78, the same ids as the selected client.
                put(MedicalInfoTable.COLUMN_MEMBER_ID, 501L); put(MedicalInfoTable.COLUMN_CLIENT_USER_ID, 78L)
                put(MedicalInfoTable.COLUMN_COACH_USER_ID, 0L); put(MedicalInfoTable.COLUMN_QUESTION, question)
                put(MedicalInfoTable.COLUMN_ANSWER, answer); put(MedicalInfoTable.COLUMN_MODIFIED, 1L)
                // Deleted 0 keeps these rows visible to the final query, which skips deleted rows.
                put(MedicalInfoTable.COLUMN_DELETED, 0); put(MedicalInfoTable.COLUMN_DIRTY, 0)
            })
        }
    }

    @Test
    fun theStoredAnswersFillTheEditorAndSaveReplacesThem() {
        val activity = AppStart.launch(EditMedicalInfoActivity::class.java.name) as EditMedicalInfoActivity
        val contact = activity.findViewById<EditText>(R.id.edit_emergency_contact)!!
        val injuries = activity.findViewById<MultiSelectSpinner>(R.id.injuries_spinner)!!
        // The stored key back appears in the spinner as the label Back; both fields must be filled
        // before editing starts.
        settle { contact.text.toString() == "Piet" && injuries.selectedStrings == listOf("Back") }

        contact.setText("Marie")
        activity.findViewById<EditText>(R.id.edit_emergency_phone)!!.setText("0201234567")
        injuries.performClick()
        // Clicking the spinner opens an AlertDialog listing the injuries.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // List position 3 is the knee entry, as the assertion below confirms.
        shadowOf(dialog.listView).performItemClick(3)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the dialog's result reach the spinner before its text is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // Selected labels are joined with a comma and a space, in list order.
        assertEquals("Back, Knee", injuries.selectedItem)

        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        settle { activity.isFinishing }

        // Rows marked deleted are excluded, and sorting by question then answer gives the two
        // injury rows a fixed order.
        val saved = helper.readableDatabase.query(
            MedicalInfoTable.TABLE_NAME, arrayOf(MedicalInfoTable.COLUMN_QUESTION, MedicalInfoTable.COLUMN_ANSWER),
            "${MedicalInfoTable.COLUMN_MEMBER_ID} = ? AND ${MedicalInfoTable.COLUMN_DELETED} = 0", arrayOf("501"), null, null,
            "${MedicalInfoTable.COLUMN_QUESTION}, ${MedicalInfoTable.COLUMN_ANSWER}"
        ).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toList() }
        // Each selected injury is stored as its own row under the injury question, using its
        // lower-case key.
        assertEquals(
            listOf("emergency_contact" to "Marie", "emergency_phone" to "0201234567", "injury" to "back", "injury" to "knee"),
            saved
        )
    }
}
