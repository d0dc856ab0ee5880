package velrato.android.virtuagym.presentation.screen.coach

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.client.CoachClientTable
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper
import velrato.android.coaching.domain.db.note.MemberNoteRepository
import velrato.android.coaching.domain.db.note.MemberNoteTable
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.coaching.domain.model.note.MemberNoteMapper
import velrato.android.coaching.domain.model.note.MemberNoteType
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.DatabaseHelper
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.screen.ScreenInjection
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.presenter.ComposeNotePresenter
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import android.widget.EditText

/** A coach writes a note on the selected client; it is stored on the device for the next sync. */
@RunWith(RobolectricTestRunner::class)
class ComposeNoteTest {

    private class Helper : DatabaseHelper(AppStart.application()) {
        override fun getTables() = arrayListOf<DatabaseTable>(CoachClientTable(), MemberNoteTable())
        override fun getTablesForVersion(db: SQLiteDatabase, version: Int) = arrayListOf<DatabaseTable>()
    }

    private lateinit var helper: Helper
    private val clientRepository = CoachClientRepository().apply { coachClientMapper = CoachClientMapper() }
    private val noteRepository = MemberNoteRepository().apply {
        memberNoteMapper = MemberNoteMapper()
        coachClientRepository = clientRepository
    }

    @Before
    fun setUp() {
        val app = AppStart.application()
        helper = Helper()
        AsyncDatabaseOperation.databaseHelper = helper
        val client = CoachClient(
            null, 77L, 78L, 5, 0.0f, 0.0f, null, "Anna", null, "anna@example.com", null,
            "Jansen", "01-02-1990", "en", null, null, null, null, "NL", Gender.FEMALE,
            null, null, null, null, false, null, null, null, true, false, Timestamp.now(), null, null
        )
        CoachClientDataMapper().apply { coachClientMapper = CoachClientMapper() }.run {
            save(client)
            onClientSaved(client)
        }
        ScreenInjection.register(ComposeNoteActivity::class.java) { activity ->
            activity.imageLoader = ImageLoader(app).apply { platformUrl = PlatformUrl().apply { resourceRetriever = ResourceRetriever(app) } }
            activity.presenter = ComposeNotePresenter().apply {
                coachClientRepository = clientRepository
                memberNoteRepository = noteRepository
                memberNoteDataMapper = MemberNoteDataMapper().apply { memberNoteMapper = MemberNoteMapper() }
                userDetails = UserDetails()
                analyticsInteractor = AnalyticsInteractor(app)
            }
        }
    }

    @After
    fun tearDown() {
        AsyncDatabaseOperation.databaseHelper = null
        helper.close()
    }

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun sentNoteIsStoredOnTheSelectedClientWithTheChosenType() {
        val intent = Intent(AppStart.application(), ComposeNoteActivity::class.java)
            .putExtra(ComposeNoteActivity.ARGUMENT_MEMBER_NOTE_TYPE, MemberNoteType.NUTRITION)
        val activity = Robolectric.buildActivity(ComposeNoteActivity::class.java, intent).setup().get()
        val username = activity.findViewById<android.widget.TextView>(R.id.username)!!
        settle { username.text.isNotEmpty() }
        assertEquals("Anna Jansen", username.text.toString())

        activity.findViewById<EditText>(R.id.message)!!.setText("  Less sugar after training  ")
        activity.onOptionsItemSelected(RoboMenuItem(R.id.send))
        settle { activity.isFinishing }

        assertTrue(activity.isFinishing)
        val note = noteRepository.getNotes(null, 0, 10).single()
        assertEquals("Less sugar after training", note.note)
        assertEquals(MemberNoteType.NUTRITION.technicalValue, note.type)
        assertEquals(77L, note.memberId)
        assertTrue(note.isDirty)
    }
}
