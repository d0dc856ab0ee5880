/*
 * Sends requests through ApiRequester to the server set up by AppStart and checks both the parsed
 * replies and the error path. Each test gets a fresh e-mail, so sign-ups never clash.
 * signUpAndLogIn stores that account's credentials in the preferences that later requests log in
 * with. Successful calls are read from the result object of the reply body; failing calls are
 * caught and unwrapped into the HttpError that ended them. The cases cover updating the current
 * user, club joins and invites, a conflicting sign-up read as data, and three refusals: a wrong
 * password, a 430 reply and act-as mode.
 */
package velrato.android.common.data.api.requester

import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.api.access.AccessResponse
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester
import velrato.android.common.domain.api.comment.request.SocialUpdateCommentsApiRequestPut
import velrato.android.common.domain.api.user.request.UserApiRequestPut
import velrato.android.common.domain.api.user.request.UserCurrentApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserCurrentJsonRequestBody
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.virtuagym.start.AppStart

/** Requests sent through the app's API requester and client to the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ApiRequesterTest {

    private lateinit var requester: ApiRequester
    private var email = ""

    @Before
    fun setUp() {
        val app = AppStart.application()
        requester = AppStart.apiRequester()
        email = "user${System.nanoTime()}@example.com"
    }

    /**
     * The 10 second timeout makes a hung request fail the test instead of blocking it. deny4xx
     * defaults to true; passing false lets a 4xx reply come back as a normal response, which the
     * e-mail-in-use test relies on.
     */
    private fun send(request: ApiRequest, deny4xx: Boolean = true): ApiResponse =
        requester.executeApiRequest(request, deny4xx).timeout(10, TimeUnit.SECONDS).toBlocking().value()

    private fun result(response: ApiResponse): JSONObject = JSONObject(response.responseBody).getJSONObject("result")

    /** The error the request ends with (the blocking call wraps it). */
    private fun failure(request: ApiRequest, deny4xx: Boolean = true): HttpError =
        runCatching { send(request, deny4xx) }.exceptionOrNull()!!.cause as HttpError

    private fun signUpAndLogIn(password: String = "secret123"): ApiResponse {
        // The credentials are stored only after the sign-up reply, and every later request in the
        // test logs in with them.
        val signedUp = send(UserApiRequestPut(UserJsonRequestBody(email, password, "127.0.0.1")))
        VelratoAppBase.prefs.setString("profile.authtype", VelratoPrefs.AUTH_TYPE_EMAIL)
        VelratoAppBase.prefs.setString("profile.email", email)
        VelratoAppBase.prefs.setString("profile.password", password)
        return signedUp
    }

    @Test
    fun signUpThenUpdateCurrentUser() {
        assertEquals(email, result(signUpAndLogIn()).getString("email"))

        // The reply is expected to echo the first name, map FEMALE to "f", keep the birthday
        // string and carry no lastname field.
        val body = UserCurrentJsonRequestBody(
            Gender.FEMALE, "1990-02-03", WeightUnit.KG, HeightUnit.CM, null, "en", null, null, null,
            "Ada", "-", null, email, Timestamp.current()
        )
        val updated = result(send(UserCurrentApiRequestPut(body)))

        assertEquals("Ada", updated.getString("firstname"))
        assertEquals("f", updated.getString("gender"))
        assertEquals("1990-02-03", updated.getString("birthday"))
        assertFalse(updated.has("lastname"))
    }

    @Test
    fun emailInUseReachesSubscriberWhenClientErrorsAreNotDenied() {
        signUpAndLogIn()

        // A second sign-up with the same e-mail and deny4xx false comes back as a response, which
        // AccessResponse reads as e-mail in use and not successful.
        val again = send(UserApiRequestPut(UserJsonRequestBody(email, "other1234", "127.0.0.1")), deny4xx = false)

        val access = AccessResponse(null, again, null)
        assertTrue(access.isEmailInUse)
        assertFalse(access.isSuccessful)
    }

    @Test
    fun joinClubThenInviteAndUnsubscribeMember() {
        signUpAndLogIn()
        val clubId = AppStart.server.addClub("Harbour Gym")
        val members = ClubMemberRequester().apply { apiClient = requester.apiClient }

        // Joining returns the user, whose club_ids start with the new club and whose member_ids
        // hold the new membership's id.
        val user = result(send(ClubAddApiRequestPut(0, clubId)))
        assertEquals(clubId, user.getJSONArray("club_ids").getLong(0))
        val memberId = user.getJSONArray("member_ids").getJSONObject(0).getLong("member_id")

        // Asking twice must give the same invite code; one invite e-mail is then reported sent.
        val code = result(members.getInviteKey(clubId, memberId).toBlocking().value()).getString("invite_code")
        assertEquals(code, result(members.getInviteKey(clubId, memberId).toBlocking().value()).getString("invite_code"))
        assertEquals(1, result(members.sendInviteEmail(clubId, memberId).toBlocking().value()).getInt("invite_emails_sent"))

        // Unsubscribing leaves the member with active set to 0.
        val member = result(members.unsubscribe(clubId, memberId).toBlocking().value())
        assertEquals(0, member.getInt("active"))
    }

    @Test
    fun unauthorizedReplyGoesThroughErrorHandler() {
        signUpAndLogIn()
        // Changing only the stored password makes the next request send wrong credentials.
        VelratoAppBase.prefs.setString("profile.password", "wrong-password")

        // The 401 reply reaches the error handler, which is expected to set the account error flag
        // in preferences.
        val error = failure(ClubAddApiRequestPut(0, 1))

        assertEquals(401, error.response.statusCode)
        assertTrue(VelratoAppBase.prefs.getBoolean("acount_error"))
    }

    @Test
    fun refusalOutsideTheAccountErrorsLeavesTheFlagUnset() {
        signUpAndLogIn()

        // A 430 reply also fails the request, but the test expects the account error flag to stay
        // unset.
        val error = failure(SocialUpdateCommentsApiRequestPut(1, "Well done"))

        assertEquals(430, error.response.statusCode)
        assertFalse(VelratoAppBase.prefs.getBoolean("acount_error"))
    }

    @Test
    fun writesAreRefusedWhileActingAsAnotherUser() {
        signUpAndLogIn()
        VelratoAppBase.prefs.setBoolean("dev.act_as_user", true)

        // Even with deny4xx false, the 499 from act-as mode ends as an error, not as a response.
        val error = failure(ClubAddApiRequestPut(0, 1), deny4xx = false)

        assertEquals(499, error.response.statusCode)
    }
}
