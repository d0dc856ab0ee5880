package velrato.android.virtuagym.presentation.screen.coach

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.DatabaseHelper
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.screen.ScreenInjection
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo.ClientAddressPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm
import velrato.android.virtuagym.presentation.screen.coach.client.edit.model.EditCoachClientInteractor
import velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientAddressPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientAddressActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import java.time.Duration
import java.util.Locale

/** A coach edits a client's address; the countries offered are the supported ones, the club's first. */
@RunWith(RobolectricTestRunner::class)
class EditClientAddressTest {

    private class Helper : DatabaseHelper(AppStart.application()) {
        override fun getTables() = arrayListOf<DatabaseTable>(CoachClientTable())
        override fun getTablesForVersion(db: SQLiteDatabase, version: Int) = arrayListOf<DatabaseTable>()
    }

    private lateinit var helper: Helper
    private val clientMapper = CoachClientMapper()
    private val repository = CoachClientRepository().apply { coachClientMapper = clientMapper }

    @Before
    fun setUp() {
        val app = AppStart.application()
        Locale.setDefault(Locale.ENGLISH)
        helper = Helper()
        AsyncDatabaseOperation.databaseHelper = helper
        VelratoAppBase.prefs.setString("primary_club.country_code", "NL")

        val client = CoachClient(
            null, 77L, 78L, 5, 0.0f, 0.0f, null, "Anna", null, "anna@example.com", null,
            "Jansen", "01-02-1990", "en", "Damrak 1", null, "1012 LG", "Amsterdam", "NL", Gender.FEMALE,
            null, null, null, null, false, null, null, null, true, false, Timestamp.now(), null, null
        )
        val dataMapper = CoachClientDataMapper().apply { coachClientMapper = clientMapper }
        dataMapper.save(client)
        dataMapper.onClientSaved(client)

        ScreenInjection.register(EditClientAddressActivity::class.java) { activity ->
            activity.presenter = EditClientAddressPresenter().apply {
                editCoachClientInteractor = EditCoachClientInteractor().apply {
                    coachClientRepository = repository
                    coachClientDataMapper = dataMapper
                }
                analyticsInteractor = AnalyticsInteractor(app)
            }
        }
        ScreenInjection.register(CoachClientAddressForm::class.java) { form ->
            form.presenter = ClientAddressPresenter().apply { resourceRetriever = ResourceRetriever(app) }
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun theAddressIsShownAndTheEditedOneSaved() {
        val activity = Robolectric.buildActivity(EditClientAddressActivity::class.java).setup().get()
        val form = activity.getAddressForm()
        settle { form.city == "Amsterdam" }
        assertEquals("Damrak 1", form.streetName)
        assertEquals("1012 LG", form.zipcode)
        assertEquals("NL", form.selectedCountryCode)

        form.city = "Berlin"
        form.zipcode = "10115"
        form.setCountry("de")
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        settle { activity.isFinishing }

        val saved = runBlocking { repository.findSelectedCoachClient() }!!
        assertEquals("Berlin", saved.city)
        assertEquals("10115", saved.zipcode)
        assertEquals("DE", saved.country)
        assertEquals("Damrak 1", saved.streetName)
    }
}
