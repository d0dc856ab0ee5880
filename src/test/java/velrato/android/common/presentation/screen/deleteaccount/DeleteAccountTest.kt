/*
 * Checks the delete-account flow of DeleteAccountViewModel against the server reached through
 * AppStart. Before each test, a new user is created under a unique email and logged in. The view
 * model then gets a FitnessApiClient, a SessionHandler and a Navigator on a plain
 * AppCompatActivity. Each test fetches the parameters, which carry the server's verification code,
 * and then sends a code. The right code logs the user out and opens an access screen. A wrong code
 * shows the server's error. A code of the wrong length only marks the input, and the email stays
 * in the prefs.
 */
package velrato.android.common.presentation.screen.deleteaccount

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.AppPackage
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.user.request.UserApiRequestPut
import velrato.android.common.domain.api.user.requester.UserRequester
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.compose.deleteaccount.DeleteAccountScreen
import velrato.android.virtuagym.domain.api.FitnessApiClient
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.start.AppStart

/** Account deletion against the REST server stand-in: the code it hands out, then the deletion. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    /**
     * A real activity built with Robolectric is needed, both as the navigator's activity and to
     * host the Compose screen.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private lateinit var viewModel: DeleteAccountViewModel

    @Before
    fun signUpAndLogIn() {
        val app = AppStart.application()
        val email = "gone${System.nanoTime()}@example.com"
        // UserDetails gets its context and resource retriever by hand, since nothing injects them
        // in this test.
        val userDetails = UserDetails().apply { context = app; resourceRetriever = ResourceRetriever(app) }
        UserRequester().apply {
            apiClient = AppStart.apiClient()
            apiResponseParser = UserCurrentApiResponseParser()
            userMapper = UserMapper().apply { this.userDetails = userDetails }
            appPackage = AppPackage(app)
        }.executeApiRequest(UserApiRequestPut(UserJsonRequestBody(email, "secret123", "127.0.0.1")))
            .timeout(10, TimeUnit.SECONDS).toBlocking().value()
        AppStart.logIn(email)

        // Only monolithRetrofitFactory is set. It comes from AppStart, so the deletion calls reach
        // the same server as the sign-up.
        val apiClient = FitnessApiClient().apply {
            monolithRetrofitFactory = AppStart.retrofitFactory()
        }
        val navigator = Navigator().apply { activity = this@DeleteAccountTest.activity }
        // The view model starts from DeleteAccountState.defaultState and uses the activity-backed
        // navigator and the test application.
        viewModel = DeleteAccountViewModel(DeleteAccountState.defaultState, apiClient, SessionHandler(), navigator, app)
    }

    @Test
    fun theScreenShowsTheServersCodeAndDeletingWithItLogsOut() {
        // runBlocking waits for the suspend call, so the state can be read on the next line.
        runBlocking { viewModel.getDeleteAccountParameters() }
        val code = viewModel.currentState().verificationCode!!
        activity.setContent { DeleteAccountScreen(viewModel, PrimaryColor(activity)) }
        // Idling the main looper lets the Compose screen render before its text is searched.
        ShadowLooper.idleMainLooper()
        assertTrue(AppStart.screenText(activity).contains(code.toString()))

        runBlocking { viewModel.sendDeleteAccountRequest(code.toString()) }

        assertFalse(viewModel.currentState().isDeleteAccountInProgress)
        // profile.email being gone from the prefs shows the session was cleared.
        assertFalse(VelratoAppBase.prefs.containsKey("profile.email"))
        // nextStartedActivity is the intent the navigator started. Its class name must contain
        // "access", ignoring case.
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.contains("access", ignoreCase = true))
    }

    @Test
    fun aWrongCodeShowsTheServersRefusalAndKeepsTheAccount() {
        runBlocking { viewModel.getDeleteAccountParameters() }
        val code = viewModel.currentState().verificationCode!!
        // Picks a code that differs from the server's but keeps six digits. 999999 + 1 would be
        // 1000000, which has seven digits, so 100000 is used instead; any other code is simply
        // incremented.
        runBlocking { viewModel.sendDeleteAccountRequest((if (code == 999999) 100000 else code + 1).toString()) }

        assertEquals(DeleteAccountState.DialogState.ERROR_DELETE_ACCOUNT, viewModel.currentState().dialogState)
        // The state holds the server's error text unchanged.
        assertEquals("Invalid verification code", viewModel.currentState().errorMessage)
        assertTrue(VelratoAppBase.prefs.containsKey("profile.email"))
    }

    @Test
    fun aShortCodeOnlyMarksTheInputAndSendsNothing() {
        runBlocking { viewModel.getDeleteAccountParameters() }
        // "123" has only three digits. No request goes out, so no activity starts and the email
        // stays in the prefs.
        runBlocking { viewModel.sendDeleteAccountRequest("123") }

        assertTrue(viewModel.currentState().shouldShowInputErrorState)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertTrue(VelratoAppBase.prefs.containsKey("profile.email"))
    }

    @Test
    fun aCodeWithTooManyDigitsMarksTheInputInsteadOfCrashing() {
        runBlocking { viewModel.getDeleteAccountParameters() }
        // 12345678901 is larger than Int.MAX_VALUE (2147483647). The state must show an input
        // error, with no deletion in progress.
        runBlocking { viewModel.sendDeleteAccountRequest("12345678901") }

        assertTrue(viewModel.currentState().shouldShowInputErrorState)
        assertFalse(viewModel.currentState().isDeleteAccountInProgress)
        assertTrue(VelratoAppBase.prefs.containsKey("profile.email"))
    }
}
