package velrato.android.virtuagym.presentation.screen.coach.home.view

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientTable
import velrato.android.coaching.domain.db.permission.MemberPermissionsTable
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.db.DatabaseHelper
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.model.gender.Gender
import velrato.android.virtuagym.presentation.screen.coach.client.add.model.AddCoachClientRemoteInteractor
import velrato.android.virtuagym.presentation.screen.coach.home.library.view.CoachHomeLibraryFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import java.time.Duration

/**
 * The coach home's feed tab. Waits here: after it, later Compose screens in the same JVM stop
 * recomposing (the feed's loader spins without end); it passes on its own.
 */
@RunWith(RobolectricTestRunner::class)
class CoachHomeFeedTest {

    private class Helper : DatabaseHelper(AppStart.application()) {
        override fun getTables() = arrayListOf<DatabaseTable>(CoachClientTable(), MemberPermissionsTable())
        override fun getTablesForVersion(db: SQLiteDatabase, version: Int) = arrayListOf<DatabaseTable>()
    }

    private lateinit var helper: Helper
    private val dataMapper = CoachClientDataMapper().apply { coachClientMapper = CoachClientMapper() }
    private val coachEmail = "coach${System.nanoTime()}@example.com"
    private var clubId = 0L
    private var coachMemberId = 0L
    private lateinit var addInteractor: AddCoachClientRemoteInteractor

    @Before
    fun setUp() {
        helper = Helper()
        AsyncDatabaseOperation.databaseHelper = helper
        val account = AppStart.signUp(coachEmail)
        AppStart.logIn(coachEmail)
        AppStart.online()
        VelratoAppBase.prefs.setInt(account.getInt("id"), "profile.userid")
        clubId = AppStart.server.addClub("Canal Coaching")
        AppStart.apiRequester().executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
        coachMemberId = AppStart.server.clubMembers(clubId).single().getLong("member_id")
        val coachApi = CoachApiClient().apply { monolithRetrofitFactory = AppStart.retrofitFactory() }
        addInteractor = AddCoachClientRemoteInteractor().apply {
            clubMemberCoachesRequester = ClubMemberCoachesRequester().apply { coachApiClient = coachApi }
            mapper = CoachClientMapper()
            datamapper = dataMapper
            coachApiClient = coachApi
        }
    }

    @After
    fun tearDown() {
        AsyncDatabaseOperation.databaseHelper = null
        helper.close()
    }

    private fun addClient(firstName: String) = runBlocking {
        val client = CoachClient(
            null, null, null, clubId, 0.0f, 0.0f, null, firstName, null, "${firstName.lowercase()}@example.com", null,
            "Jansen", "01-02-1990", "en", null, null, null, null, "NL", Gender.FEMALE,
            null, null, null, null, false, null, null, null, true, false, Timestamp.now(), null, null
        )
        dataMapper.save(client)
        addInteractor.addCoachClient(client, coachMemberId)
    }

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Runs the main looper one task at a time: the feed's loader spins without end, so the looper is never idle there. */
    private fun settleTaskByTask(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            Thread.sleep(1)
        }
    }

    /**
     * Back on the clients tab the feed and its spinning loader leave the screen; the frame they
     * still asked for is run, so no later Compose screen waits behind it.
     */
    private fun leaveFeed(activity: CoachHomeActivity) {
        activity.binding.bottomNavigation.setCurrentItem(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theFeedTabShowsWhatTheCoachsClientsPosted() {
        val clientEmail = "client${System.nanoTime()}@example.com"
        val clientAccount = AppStart.signUp(clientEmail)
        AppStart.logIn(coachEmail)
        AppStart.server.addChallengeUpdate(clientEmail, 0, "Ran my first 5 km")
        runBlocking {
            dataMapper.save(CoachClient(
                null, null, clientAccount.getLong("id"), clubId, 0.0f, 0.0f, null, "Anna", null, clientEmail, null,
                "Jansen", "01-02-1990", "en", null, null, null, null, "NL", Gender.FEMALE,
                null, null, null, null, false, null, null, null, true, false, Timestamp.now(), null, null
            ))
        }
        val activity = AppStart.launch(CoachHomeActivity::class.java.name) as CoachHomeActivity

        activity.binding.bottomNavigation.setCurrentItem(1)
        settleTaskByTask { AppStart.screenText(activity).contains("Ran my first 5 km") }
        assertTrue(AppStart.screenText(activity).containsAll(listOf("Client updates", "Ran my first 5 km")))

        leaveFeed(activity)
    }
}
