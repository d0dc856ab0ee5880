/*
 * Checks that a Play Billing purchase saved as unsent is not counted as sent when the server does
 * not verify it. A logged-in, online user gets one purchase stored through IABPaymentDataMapper,
 * and then the task syncs. The result must be 0 sent, with the purchase still in the unsent list.
 */
package velrato.android.common.domain.sync.task.payment

import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.domain.api.iabpayment.requester.IABPaymentRequester
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper
import velrato.android.virtuagym.start.AppStart

/** A purchase the server does not verify stays unsent for the next sync, and the sync still ends. */
@RunWith(RobolectricTestRunner::class)
class IABPaymentSyncTaskTest {

    @Test
    fun unverifiedPurchaseStaysUnsent() {
        // Called for its application setup before the data mapper is used.
        AppStart.application()
        val email = "payer${System.nanoTime()}@example.com"
        val account = AppStart.signUp(email)
        AppStart.logIn(email)
        AppStart.online()
        val dataMapper = IABPaymentDataMapper()
        // The purchase is built from its JSON and a signature and saved against the new account's
        // id.
        dataMapper.saveUnsentPayment(Purchase(
            """{"orderId":"GPA.1","productId":"pro_yearly","purchaseTime":1,"purchaseState":0,"purchaseToken":"token"}""",
            "signature"
        ), account.getInt("id"))
        val task = IABPaymentSyncTask().apply {
            iabPaymentRequester = IABPaymentRequester().apply { apiClient = AppStart.apiRequester().apiClient }
            iabPaymentDataMapper = dataMapper
        }

        // createSyncSingle is called directly and yields the number of purchases sent.
        val sent = task.createSyncSingle().toBlocking().value()

        assertEquals(0, sent)
        assertEquals(1, dataMapper.getUnsentPayments().size)
    }
}
