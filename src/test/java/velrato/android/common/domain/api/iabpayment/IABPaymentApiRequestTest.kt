/*
 * Sends one in-app purchase through ApiRequester and checks both sides: the request fails, yet
 * AppStart.server has stored the purchase with product_id intact and verified set to 0.
 * runCatching keeps the expected failure from ending the test before the stored purchase is
 * checked.
 */
package velrato.android.common.domain.api.iabpayment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.api.iabpayment.request.IABPaymentApiRequestPut
import velrato.android.common.domain.api.iabpayment.requestbody.IABPaymentJsonRequestBody
import velrato.android.virtuagym.start.AppStart

/** A purchase sent for verification reaches the REST server stand-in as sent, and an unverified purchase is refused. */
@RunWith(RobolectricTestRunner::class)
class IABPaymentApiRequestTest {

    @Test
    fun sentPurchaseIsKeptUnverifiedAndRefused() {
        val requester = ApiRequester().apply {
            apiClient = AppStart.apiClient()
        }
        val email = "user${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        // A nanoTime token lets single() pick exactly this run's purchase from everything the
        // server has stored.
        val token = "token-${System.nanoTime()}"

        val sent = runCatching {
            requester.executeApiRequest(IABPaymentApiRequestPut(IABPaymentJsonRequestBody("pro_year", "GPA.1", token, "{}", "sig"))).toBlocking().value()
        }

        // The request must fail, because the stored purchase is left unverified.
        assertTrue(sent.isFailure)
        val kept = AppStart.server.purchases().single { it.optString("purchase_token") == token }
        assertEquals("pro_year", kept.getString("product_id"))
        assertEquals(0, kept.getInt("verified"))
    }
}
