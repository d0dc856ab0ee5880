package velrato.android.visit_history

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.visit_history.screen.visits.VisitDetailActivity
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.visits.model.ClubMemberVisitsItemMapper
import velrato.android.common.domain.api.visits.requester.ClubMemberVisitsApiRequester
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.joinNewClub
import velrato.android.visit_history.screen.visits.model.VisitDetailState
import velrato.android.visit_history.screen.visits.model.VisitDetailViewModel

/** The visits list, loaded page by page from the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class VisitHistoryTest {

    /**
     * The rule opens no activity itself; it is used only for waitUntil, which retries a condition
     * until it holds or the time runs out.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * System.nanoTime makes the address differ on each run, so every test signs up an account of
     * its own.
     */
    private val email = "visitor${System.nanoTime()}@example.com"
    private var clubId = 0L
    private lateinit var viewModel: VisitDetailViewModel
    private lateinit var visitsRequester: ClubMemberVisitsApiRequester

    @Before
    fun signUpAndJoinClub() {
        AppStart.application()
        AppStart.signUp(email)
        AppStart.logIn(email)
        // joinNewClub also runs the login sync and checks that it succeeded, so the club is the
        // primary one before the view model is built.
        clubId = joinNewClub("Harbour Gym")

        val factory = AppStart.retrofitFactory()
        visitsRequester = ClubMemberVisitsApiRequester().apply { apiClient = RetrofitApiClient().apply { monolithRetrofitFactory = factory } }
        viewModel = VisitDetailViewModel(VisitDetailState(), visitsRequester, ClubMemberVisitsItemMapper(), UserDetails())
    }

    /**
     * One hour in milliseconds: 60 × 60 × 1000.
     */
    private val hour = 3_600_000L

    @Test
    fun theVisitsScreenListsTheVisitsUnderTheirDay() {
        // Three days ago at 09:00. The visits below run 09:00–10:00 (with a status message) and
        // 17:00–18:00 on that day, and 09:00–10:00 on the next day.
        val day = Timestamp.now().plusDays(-3).withTime(9, 0, 0).toMillis()
        AppStart.server.addVisit(email, clubId, day, day + hour, "Welcome back")
        AppStart.server.addVisit(email, clubId, day + 8 * hour, day + 9 * hour)
        AppStart.server.addVisit(email, clubId, day + 24 * hour, day + 25 * hour)

        // The device is online.
        val connectivity = AppStart.application().getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)

        val activity = AppStart.launch(VisitDetailActivity::class.java.name)
        // Runs the posted main-thread tasks so the activity starts and begins loading; waitUntil
        // then waits up to 5 s for the status message to appear.
        shadowOf(Looper.getMainLooper()).idle()
        rule.waitUntil(5_000) { AppStart.screenText(activity).contains("Welcome back") }

        val text = AppStart.screenText(activity)
        val formatter = DateFormatter()
        // Headers are expected in English and in upper case; Locale.ROOT keeps the upper-casing
        // the same whatever the device locale is.
        val firstDay = formatter.formatInEnglish(Timestamp.fromMillis(day), DateFormatter.DateFormat._1_JANUARY, true).uppercase(Locale.ROOT)
        val nextDay = formatter.formatInEnglish(Timestamp.fromMillis(day + 24 * hour), DateFormatter.DateFormat._1_JANUARY, true).uppercase(Locale.ROOT)
        val firstVisit = "${formatter.formatTime(Timestamp.fromMillis(day))} - ${formatter.formatTime(Timestamp.fromMillis(day + hour))}"
        assertTrue(text.toString(), text.contains("Last visits"))
        // Newest day first; both visits of the first day stand under its one header.
        assertTrue(text.toString(), text.indexOf(nextDay) < text.indexOf(firstDay))
        assertEquals(1, text.count { it == firstDay })
        // The next day's visit has the same 09:00–10:00 text and is listed first, so lastIndexOf
        // is needed to find the older day's visit.
        assertTrue(text.toString(), text.indexOf(firstDay) < text.lastIndexOf(firstVisit))
        // The status message must be the very next text after its visit's time range.
        assertEquals(text.lastIndexOf(firstVisit) + 1, text.indexOf("Welcome back"))
    }

    @Test
    fun theNextPageStartsBeforeTheLastVisitShown() = runBlocking {
        // A fixed start in milliseconds. Visit d checks in d days after it, so with n per page the
        // newest of the n + 1 visits is at start + n days.
        val start = 1_700_000_000_000L
        // One more visit than a page holds: the oldest comes with the second page.
        repeat(ClubMemberVisitsApiRequester.MAX_PER_PAGE + 1) { day ->
            AppStart.server.addVisit(email, clubId, start + day * 24 * hour, start + day * 24 * hour + hour, "Welcome")
        }

        viewModel.loadVisits()
        val first = viewModel.currentState()
        assertFalse(first.isLoading)
        assertEquals(ClubMemberVisitsApiRequester.MAX_PER_PAGE, first.visits.size)
        assertEquals(start + ClubMemberVisitsApiRequester.MAX_PER_PAGE * 24 * hour, first.visits.first().checkInTimestamp.toMillis())
        // The oldest visit shown becomes dateBefore, the point from which the next call asks for
        // older visits.
        assertEquals(first.visits.last().checkInTimestamp.toMillis(), first.dateBefore)

        viewModel.loadVisits()
        val all = viewModel.currentState()
        assertEquals(ClubMemberVisitsApiRequester.MAX_PER_PAGE + 1, all.visits.size)
        assertEquals(start, all.visits.last().checkInTimestamp.toMillis())
        assertEquals("Welcome", all.visits.last().statusMessage)
        // Once a page brings fewer visits than a page holds, there is nothing older to load, so
        // dateBefore is cleared.
        assertNull(all.dateBefore)
    }

    @Test
    fun aRefusedRequestEndsLoadingAndKeepsNoPage() = runBlocking {
        AppStart.server.addVisit(email, clubId, 1_700_000_000_000L, 1_700_000_000_000L + hour)
        // Overwrites the member id kept in the prefs with 1 instead of the user's own, before the
        // load.
        VelratoAppBase.prefs.putValue("member.member_id", 1L)

        viewModel.loadVisits()

        assertFalse(viewModel.currentState().isLoading)
        assertEquals(0, viewModel.currentState().visits.size)
        assertNull(viewModel.currentState().dateBefore)
    }
}
