package velrato.android.common.presentation.screen.pro.pricing.model

import com.android.billingclient.api.Purchase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import javax.inject.Inject

/**
 * What follows a pro purchase that Play reports as bought: the purchase is kept for the server to
 * verify, and the listener (the screen that sold it) is told. Pro itself comes only from the
 * server, once it has verified the payment.
 */
class BecomeProInteractor @Inject constructor() {

    interface Listener {
        fun onProPurchaseSaved()
    }

    @Inject lateinit var paymentDataMapper: IABPaymentDataMapper
    @Inject lateinit var syncWorkerManager: SyncWorkerManager
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    var listener: Listener? = null

    fun onProPurchased(purchase: Purchase) {
        paymentDataMapper.saveUnsentPayment(purchase, userDetails.getUserId())
        listener?.onProPurchaseSaved()
    }
}
