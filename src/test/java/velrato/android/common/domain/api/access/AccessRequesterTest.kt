/*
 * Drives AccessRequester's sign-up and basic-auth login against the server from AppStart and
 * checks how each reply is classified. requesterFor assigns every dependency by hand. Given a club
 * id, it replaces the login request with a club-app request carrying the club and an optional
 * install to deactivate. Each test uses a new e-mail. The cases are a sign-up that logs in, a
 * wrong password read as unauthorized, a lockout after five failures, and a club device limit
 * whose reply names the install that can be swapped out.
 */
package velrato.android.common.domain.api.access

import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.Single
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.AppPackage
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.data.http.HttpRequester
import velrato.android.common.data.session.AuthType
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.domain.api.user.request.CMAUserCurrentApiRequestGet
import velrato.android.virtuagym.start.AppStart

/** Login and sign-up through the access requester against the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccessRequesterTest {

    private lateinit var requester: AccessRequester
    private var email = ""

    @Before
    fun setUp() {
        requester = requesterFor(null)
        email = "user${System.nanoTime()}@example.com"
    }

    /** The requester; with [clubId] it logs in as a branded club app does, whose installs the server counts. */
    private fun requesterFor(clubId: Int?): AccessRequester {
        val app = AppStart.application()
        // Only createUserCurrentRequest is overridden. It returns a CMAUserCurrentApiRequestGet
        // for the club whose auth type, e-mail and password come from the login arguments, so the
        // club login still uses basic auth.
        val requester = if (clubId == null) AccessRequester() else object : AccessRequester() {
            override fun createUserCurrentRequest(loginEmail: String, loginPassword: String, deactivateInstallGuid: String?): ApiRequestGet =
                object : CMAUserCurrentApiRequestGet(appPackage, clubId, deactivateInstallGuid) {
                    override val authType: AuthType get() = AuthType.AUTH_TYPE_EMAIL
                    override val email: String? get() = loginEmail
                    override val password: String? get() = loginPassword
                }
        }
        return requester.apply {
            apiClient = AppStart.apiClient()
            apiResponseParser = UserCurrentApiResponseParser()
            userMapper = UserMapper()
            appPackage = AppPackage(app)
            httpRequester = HttpRequester()
            resourceRetriever = ResourceRetriever(app)
        }
    }

    /**
     * Waits at most 10 seconds for the single value, so a reply that never comes fails the test.
     */
    private fun <T> Single<T>.await(): T = timeout(10, TimeUnit.SECONDS).toBlocking().value()

    @Test
    fun signUpLogsInWithTheNewAccount() {
        val response = requester.signUp(email, "secret123", "127.0.0.1").await()

        assertTrue(response.isSuccessful)
        assertEquals(email, response.user!!.email)
        assertFalse(response.user!!.isPro)
        assertTrue(response.user!!.clubIds.isEmpty())
    }

    @Test
    fun wrongPasswordIsARefusalNotAnError() {
        requester.signUp(email, "secret123", "127.0.0.1").await()

        val response = requester.getUserCurrentWithBasicAuth(email, "wrong-password").await()

        // A wrong password comes back as a response flagged unauthorized with no user, not as an
        // error from the Single.
        assertTrue(response.isUnauthorized)
        assertNull(response.user)
    }

    @Test
    fun repeatedFailedLoginsLockTheAccount() {
        requester.signUp(email, "secret123", "127.0.0.1").await()

        // Five wrong attempts in a row. The fifth reply reports too many failed attempts, and
        // after it even the right password gets the same answer.
        val replies = (1..5).map { requester.getUserCurrentWithBasicAuth(email, "wrong-password").await() }

        assertTrue(replies.last().hasTooManyFailedLoginAttempts)
        assertTrue(requester.getUserCurrentWithBasicAuth(email, "secret123").await().hasTooManyFailedLoginAttempts)
    }

    @Test
    fun limitedDeviceReplyOffersTheOtherInstallToSwap() {
        val clubId = AppStart.server.addClub("Harbour Gym")
        // With a limit of one device, the first install logs in and the second is refused.
        AppStart.server.setDeviceLimit(clubId, 1)
        val branded = requesterFor(clubId.toInt())
        requester.signUp(email, "secret123", "127.0.0.1").await()
        // Changing the stored install guid between logins makes the server see two different
        // installs.
        VelratoAppBase.prefs.setString("install_guid", "first-device")
        assertTrue(branded.getUserCurrentWithBasicAuth(email, "secret123").await().isSuccessful)

        VelratoAppBase.prefs.setString("install_guid", "second-device")
        val limited = branded.getUserCurrentWithBasicAuth(email, "secret123").await()

        // The refusal carries the limited-device status code and lists first-device as the only
        // install that can be swapped.
        assertEquals(AccessRequester.LIMITED_DEVICE_STATUS_CODE, limited.statusCode)
        assertTrue(limited.hasLimitedDeviceResolution())
        assertEquals(listOf("first-device"), limited.devicesToSwap!!.result!!.installs_available_for_swap.map { it.install_guid })

        // Passing first-device as the install to deactivate frees the slot, so the second device's
        // login succeeds.
        val swapped = branded.getUserCurrentWithBasicAuth(email, "secret123", "first-device").await()
        assertTrue(swapped.isSuccessful)
        assertEquals(email, swapped.user!!.email)
    }
}
