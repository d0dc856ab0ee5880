/*
 * Loads a club member's credit through the credit detail view model, which is wired by hand to a
 * server reached through the app's Retrofit factory. It then renders the validity overview screen
 * from that model. Before each test a fresh user signs up, logs in and joins a new club. Each test
 * adds a credit whose parts carry an expiry time or none plus an amount. The model's state then
 * gives the total, a map from days until expiry to amount, and the amount with no known expiry.
 */
package velrato.android.credit_history

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.api.credit.requester.ClubMemberCreditApiRequester
import velrato.android.coaching.domain.model.credit.ClubMemberCreditMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.credit_history.screen.credits.model.CreditDetailState
import velrato.android.credit_history.screen.credits.model.CreditDetailViewModel
import velrato.android.credit_history.screen.credits.view.CreditValidityOverviewScreen
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.joinNewClub

/** A credit's balance grouped by the day its parts stop being valid, from the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreditValidityOverviewTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * nanoTime makes the address unique per run, so sign-up never meets an existing account.
     */
    private val email = "member${System.nanoTime()}@example.com"
    private var clubId = 0L
    private lateinit var viewModel: CreditDetailViewModel

    @Before
    fun signUpAndJoinClub() {
        val app = AppStart.application()
        AppStart.signUp(email)
        AppStart.logIn(email)
        clubId = joinNewClub("Harbour Gym")

        // Collaborators are set as fields: the requester needs a mapper and an API client, and the
        // client needs the Retrofit factory that targets the test server.
        val credits = ClubMemberCreditApiRequester().apply {
            clubMemberCreditMapper = ClubMemberCreditMapper()
            coachApiClient = CoachApiClient().apply {
                monolithRetrofitFactory = AppStart.retrofitFactory()
            }
        }
        viewModel = CreditDetailViewModel(CreditDetailState(), credits, UserDetails())
    }

    @Test
    fun creditsAreGroupedByTheDayTheyStopBeingValid() {
        val inTenDays = Timestamp.now().plusDays(10)
        // Pairs are expiry millis (or null) and amount. The first two sit one second inside the
        // start and end of the same day, so both fall under day 10: 2 + 3 = 5. The 40-day part
        // gives 1, the null part 4, and the total is 2 + 3 + 1 + 4 = 10.
        val creditId = AppStart.server.addCredit(email, clubId, "Group lessons", listOf(
            inTenDays.startOfDay().toMillis() + 1_000 to 2,
            inTenDays.endOfDay().toMillis() - 1_000 to 3,
            Timestamp.now().plusDays(40).toMillis() to 1,
            null to 4
        ))

        // loadCredit suspends; runBlocking holds the test until the state has been updated.
        runBlocking { viewModel.loadCredit(creditId) }

        val state = viewModel.currentState()
        assertFalse(state.isLoading)
        assertEquals(10, state.clubMemberCredit!!.amount)
        assertEquals(mapOf(10 to 5, 40 to 1), state.validityOverview)
        assertEquals(4, state.creditsWithUnknownValidity)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContent { CreditValidityOverviewScreen(viewModel, rememberNavController(), DateFormatter()) }
        rule.onNodeWithText("Group lessons").assertExists()
        // "5" is the combined amount of the two parts expiring on day 10.
        rule.onNodeWithText("5").assertExists()
        rule.onNodeWithText("Unknown validity").assertExists()
        // The expected date label is built with the same formatter and format the screen is
        // assumed to use.
        rule.onNodeWithText(DateFormatter().formatLocalized(inTenDays, DateFormatter.DateFormat._JAN_1)).assertExists()
    }

    @Test
    fun anotherMembersCreditIsNotShown() = runBlocking {
        val creditId = AppStart.server.addCredit(email, clubId, "Group lessons", listOf(null to 4))
        // Stores a different member id, so the credit now belongs to someone else; loading must
        // finish with no credit in the state.
        VelratoAppBase.prefs.putValue("member.member_id", 1L)

        viewModel.loadCredit(creditId)

        assertFalse(viewModel.currentState().isLoading)
        assertNull(viewModel.currentState().clubMemberCredit)
    }
}
