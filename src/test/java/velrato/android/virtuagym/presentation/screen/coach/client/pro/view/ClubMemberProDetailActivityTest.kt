/*
 * Switches pro on for a club member in the pro detail screen and checks both the test server and
 * the local client table. setUp creates a coach with a fresh email, a club on the server and a
 * club member created through the club member API, then stores that client locally. The test opens
 * the screen with the local id, turns pro on, picks an end date 30 days ahead, saves, and compares
 * server and local values.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.pro.view

import android.content.Intent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.model.gender.Gender
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.coachClient
import velrato.android.virtuagym.start.settle
import java.util.Date
import java.util.concurrent.TimeUnit

/** A coach gives a club member pro from today until a picked day; the server and the stored client hold it. */
@RunWith(RobolectricTestRunner::class)
class ClubMemberProDetailActivityTest {

    private val clientMapper = CoachClientMapper()
    /**
     * Set in setUp once the server has created the club.
     */
    private var clubId = 0L
    private lateinit var client: CoachClient

    @Before
    fun setUp(): Unit = runBlocking {
        AppStart.application()
        // nanoTime keeps the emails distinct between tests in the same run.
        val email = "coach${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        clubId = AppStart.server.addClub("Pro Club")
        // Sends the club add request for the new club and blocks until it answers.
        AppStart.apiRequester().executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()

        client = coachClient("Bram", Gender.MALE, clubId, email = "bram${System.nanoTime()}@example.com")
        val api = CoachApiClient().apply { monolithRetrofitFactory = AppStart.retrofitFactory() }
        // The server's member id is kept on the client so the test can later find that member in
        // the club's list; the !! fails on an empty response body.
        client.remoteMemberId = api.clubMemberApi.createMember(clubId, clientMapper.toJsonRequestBody(client), 0L).body()!!.result.memberId
        // Saving locally gives the client the id the screen is opened with below.
        CoachClientDataMapper().apply { coachClientMapper = clientMapper }.save(client)
    }

    @Test
    fun proIsSwitchedOnWithItsDatesAndSaved() {
        val intent = Intent().putExtra("extra_local_member_id", client.id!!)
        val activity = AppStart.launch(ClubMemberProDetailActivity::class.java.name, intent) as ClubMemberProDetailActivity
        // The screen loads the client through its presenter; clicking before that would act on no
        // client.
        settle { activity.presenter.client != null }
        // Before pro is switched on, the start date field is empty.
        assertEquals("", activity.binding.startDate.text.toString())

        activity.binding.proSwitchContainer.performClick()
        // Switching pro on fills the start date.
        assertTrue(activity.binding.startDate.text.isNotEmpty())
        val end = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30))
        activity.presenter.onEndDateSelected(end)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        settle { activity.isFinishing }

        val member = AppStart.server.clubMembers(clubId).single { it.getLong("member_id") == client.remoteMemberId }
        assertEquals(true, member.getBoolean("is_pro"))
        // The server holds pro_end in seconds, so the date's milliseconds are divided by 1000, for
        // example 90,000 ms gives 90.
        assertEquals(TimeUnit.MILLISECONDS.toSeconds(end.time), member.getLong("pro_end"))
        val stored = runBlocking { CoachClientRepository().apply { coachClientMapper = clientMapper }.getClient(client.id!!.toInt()) }!!
        assertTrue(stored.isProActive)
        // The stored start date, in seconds, must match the start the server recorded.
        assertEquals(member.getLong("pro_start"), stored.proStartDate!!.getSeconds())
    }
}
