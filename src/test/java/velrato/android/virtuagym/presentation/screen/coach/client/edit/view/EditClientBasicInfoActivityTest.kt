package velrato.android.virtuagym.presentation.screen.coach.client.edit.view

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientTable
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.DatabaseHelper
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.model.gender.Gender
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import java.time.Duration

/** A coach edits the selected client's basic info: the stored client fills the form, and save stores the changes. */
@RunWith(RobolectricTestRunner::class)
class EditClientBasicInfoActivityTest {

    private class Helper : DatabaseHelper(AppStart.application()) {
        override fun getTables() = arrayListOf<DatabaseTable>(CoachClientTable())
        override fun getTablesForVersion(db: SQLiteDatabase, version: Int) = arrayListOf<DatabaseTable>()
    }

    private lateinit var helper: Helper

    @Before
    fun setUp() {
        AppStart.application()
        helper = Helper()
        AsyncDatabaseOperation.databaseHelper = helper
        val client = CoachClient(
            null, 501L, 78L, 5, 0.0f, 0.0f, null, "Anna", "0612345678", "anna@example.com", null,
            "Jansen", "01-02-1990", "en", null, null, null, null, "NL", Gender.FEMALE,
            null, null, null, null, false, null, null, null, true, false, Timestamp.now(), null, null
        )
        CoachClientDataMapper().apply { coachClientMapper = CoachClientMapper() }.run { save(client); onClientSaved(client) }
    }

    @After
    fun tearDown() {
        AsyncDatabaseOperation.databaseHelper = null
        helper.close()
    }

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun stored(column: String): String? =
        helper.readableDatabase.query(CoachClientTable.TABLE_NAME, arrayOf(column), null, null, null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null }

    @Test
    fun theStoredClientFillsTheFormAndSaveStoresTheChanges() {
        val activity = AppStart.launch(EditClientBasicInfoActivity::class.java.name) as EditClientBasicInfoActivity
        val firstName = activity.findViewById<EditText>(R.id.first_name_field)!!
        settle { firstName.text.toString() == "Anna" }
        assertEquals("0612345678", activity.findViewById<EditText>(R.id.phone_number)!!.text.toString())

        firstName.setText("Anne")
        activity.findViewById<EditText>(R.id.last_name_field)!!.setText("de Vries")
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        settle { activity.isFinishing }

        assertEquals("Anne", stored(CoachClientTable.COLUMN_FIRST_NAME))
        assertEquals("de Vries", stored(CoachClientTable.COLUMN_LAST_NAME))
        assertEquals("01-02-1990", stored(CoachClientTable.COLUMN_BIRTHDAY))
    }

    @Test
    fun anEmptyFirstNameKeepsTheScreenOpenAndStoresNothing() {
        val activity = AppStart.launch(EditClientBasicInfoActivity::class.java.name) as EditClientBasicInfoActivity
        val firstName = activity.findViewById<EditText>(R.id.first_name_field)!!
        settle { firstName.text.toString() == "Anna" }

        firstName.setText("")
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        assertEquals(activity.getString(R.string.validate_please_enter_value), firstName.error.toString())
        assertEquals("Anna", stored(CoachClientTable.COLUMN_FIRST_NAME))
    }
}
