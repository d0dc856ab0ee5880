/*
 * Checks the basic-info editor for the selected coach client against the local coach client table.
 * setUp stores and selects one client; each test launches the editor, waits for the stored first
 * name to appear, edits the form and saves. Results are read straight back from the table with
 * stored.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.view

import android.os.Looper
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import velrato.android.coaching.domain.db.client.CoachClientTable
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.coachClient
import velrato.android.virtuagym.start.selectCoachClient
import velrato.android.virtuagym.start.settle

/** A coach edits the selected client's basic info: the stored client fills the form, and save stores the changes. */
@RunWith(RobolectricTestRunner::class)
class EditClientBasicInfoActivityTest {

    /**
     * A getter, so the helper is read on each use; the !! fails if the database has not been set
     * up.
     */
    private val helper get() = AsyncDatabaseOperation.databaseHelper!!

    @Before
    fun setUp() {
        // The application is started before a client is stored, so the database helper exists for
        // selectCoachClient.
        AppStart.application()
        selectCoachClient(coachClient(remoteMemberId = 501L, remoteUserId = 78L, mobile = "0612345678"))
    }

    /**
     * Reads the first row with no filter; setUp stores a single client, so that row is the edited
     * client, and an empty table gives null.
     */
    private fun stored(column: String): String? =
        helper.readableDatabase.query(CoachClientTable.TABLE_NAME, arrayOf(column), null, null, null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null }

    @Test
    fun theStoredClientFillsTheFormAndSaveStoresTheChanges() {
        val activity = AppStart.launch(EditClientBasicInfoActivity::class.java.name) as EditClientBasicInfoActivity
        val firstName = activity.findViewById<EditText>(R.id.first_name_field)!!
        // The form is filled asynchronously, so edits only start once the stored first name has
        // arrived.
        settle { firstName.text.toString() == "Anna" }
        assertEquals("0612345678", activity.findViewById<EditText>(R.id.phone_number)!!.text.toString())

        firstName.setText("Anne")
        activity.findViewById<EditText>(R.id.last_name_field)!!.setText("de Vries")
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        settle { activity.isFinishing }

        assertEquals("Anne", stored(CoachClientTable.COLUMN_FIRST_NAME))
        assertEquals("de Vries", stored(CoachClientTable.COLUMN_LAST_NAME))
        // The birthday is not edited, so saving must keep the stored value unchanged.
        assertEquals("01-02-1990", stored(CoachClientTable.COLUMN_BIRTHDAY))
    }

    @Test
    fun anEmptyFirstNameKeepsTheScreenOpenAndStoresNothing() {
        val activity = AppStart.launch(EditClientBasicInfoActivity::class.java.name) as EditClientBasicInfoActivity
        val firstName = activity.findViewById<EditText>(R.id.first_name_field)!!
        settle { firstName.text.toString() == "Anna" }

        firstName.setText("")
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        // Idle rather than settle: the screen is expected to stay open, so there is no finishing
        // state to wait for.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        assertEquals(activity.getString(R.string.validate_please_enter_value), firstName.error.toString())
        // The refused save leaves the stored first name as it was.
        assertEquals("Anna", stored(CoachClientTable.COLUMN_FIRST_NAME))
    }
}
