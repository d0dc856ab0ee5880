package velrato.android.virtuagym.presentation.screen.coach

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.client.CoachClientTable
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.DatabaseHelper
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.model.gender.Gender
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientAdvancedActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import java.time.Duration

/** The selected client's own member id (the club's id for the client) is shown and the edited one saved. */
@RunWith(RobolectricTestRunner::class)
class EditClientAdvancedTest {

    private class Helper : DatabaseHelper(AppStart.application()) {
        override fun getTables() = arrayListOf<DatabaseTable>(CoachClientTable())
        override fun getTablesForVersion(db: SQLiteDatabase, version: Int) = arrayListOf<DatabaseTable>()
    }

    private lateinit var helper: Helper
    private val repository = CoachClientRepository().apply { coachClientMapper = CoachClientMapper() }

    @Before
    fun setUp() {
        AppStart.application()
        helper = Helper()
        AsyncDatabaseOperation.databaseHelper = helper
        val client = CoachClient(
            null, 77L, 78L, 5, 0.0f, 0.0f, null, "Anna", null, "anna@example.com", null,
            "Jansen", "01-02-1990", "en", null, null, null, null, "NL", Gender.FEMALE,
            null, null, null, null, false, null, null, null, true, false, Timestamp.now(), null, "M-1"
        )
        val dataMapper = CoachClientDataMapper().apply { coachClientMapper = CoachClientMapper() }
        dataMapper.save(client)
        dataMapper.onClientSaved(client)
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

    @Test
    fun theOwnMemberIdIsShownAndTheEditedOneSaved() {
        val activity = AppStart.launch(EditClientAdvancedActivity::class.java.name) as EditClientAdvancedActivity
        val form = activity.getAdvancedForm()
        settle { form.ownMemberId == "M-1" }
        assertEquals("M-1", form.ownMemberId)

        form.ownMemberId = "M-2"
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        settle { activity.isFinishing }

        val saved = runBlocking { repository.findSelectedCoachClient() }!!
        assertEquals("M-2", saved.ownId)
        assertEquals("Anna", saved.firstName)
    }
}
