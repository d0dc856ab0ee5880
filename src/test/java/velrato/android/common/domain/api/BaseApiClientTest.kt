/*
 * Calls two Retrofit services of BaseApiClient against the server from AppStart: one sends a
 * verification e-mail and one deletes the account. Setup signs up a fresh account, keeps its id
 * and logs in, so both services run as that user. Deletion takes two steps: a GET returns the
 * user's clubs and a verification code, and only a PUT carrying that exact code succeeds. After
 * that, the account no longer authenticates.
 */
package velrato.android.common.domain.api

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.api.account.jsonmodel.DeleteAccountJsonRequestBody
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.virtuagym.start.AppStart

/** Verification e-mail and account deletion through the API client's Retrofit services and the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class BaseApiClientTest {

    private lateinit var client: BaseApiClient
    private lateinit var requester: ApiRequester
    private var email = ""
    private var userId = 0

    @Before
    fun setUp() {
        AppStart.application()
        // The ApiRequester is used only to join a club, which the deletion test then reads back.
        requester = ApiRequester().apply {
            apiClient = AppStart.apiClient()
        }
        client = BaseApiClient().apply {
            monolithRetrofitFactory = AppStart.retrofitFactory()
        }
        email = "user${System.nanoTime()}@example.com"
        userId = AppStart.signUp(email).getInt("id")
        AppStart.logIn(email)
    }

    @Test
    fun verificationEmailIsSentUntilTheAddressIsVerified() = runBlocking {
        val sent = client.sendVerificationEmailApiClient.post(userId)

        assertEquals(200, sent.body()!!.statuscode)
        // The server counts one e-mail sent for this address. Once the address is marked verified,
        // a second request gets 409.
        assertEquals(1, AppStart.server.verificationEmailsSent(email))

        AppStart.server.verifyEmail(email)
        assertEquals(409, client.sendVerificationEmailApiClient.post(userId.toLong()).code())
    }

    @Test
    fun accountIsDeletedOnlyWithTheCodeTheServerGave() = runBlocking {
        val clubId = AppStart.server.addClub("Harbour Gym")
        requester.executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()

        val parameters = client.deleteAccountApiClient.get().body()!!.result!!
        assertEquals(listOf("Harbour Gym"), parameters.clubs.map { it.club_name })

        // The code plus one always differs from the real one, so this PUT must be refused.
        val refused = client.deleteAccountApiClient.put(DeleteAccountJsonRequestBody(verification_code = parameters.verification_code + 1))
        assertFalse(refused.isSuccessful)
        assertTrue(client.deleteAccountApiClient.put(DeleteAccountJsonRequestBody(verification_code = parameters.verification_code)).isSuccessful)
        // After deletion the same credentials get 401.
        assertEquals(401, client.deleteAccountApiClient.get().code())
    }
}
