package velrato.android.common.domain.sync.task.payment

import velrato.android.common.domain.api.iabpayment.requestbody.IABPaymentJsonRequestBody
import velrato.android.common.domain.api.iabpayment.requester.IABPaymentRequester
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import rx.Single
import javax.inject.Inject

/**
 * Sends the in-app purchases still kept as unsent to the server for verification. A purchase the
 * server took is forgotten; one that failed stays for the next sync, and the sync goes on.
 */
class IABPaymentSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var iabPaymentRequester: IABPaymentRequester

    @Inject
    lateinit var iabPaymentDataMapper: IABPaymentDataMapper

    /** Emits the number of purchases sent. */
    fun createSyncSingle(): Single<Number> = Single.fromCallable<Number> {
        Logger.log("Run IAB payment sync task")
        iabPaymentDataMapper.getUnsentPayments().count { payment ->
            try {
                iabPaymentRequester.put(IABPaymentJsonRequestBody(
                    payment.optString("product_id", null),
                    payment.optString("order_id", null),
                    payment.getString("purchase_token"),
                    payment.getString("original_json"),
                    payment.getString("signature"),
                )).toBlocking().value()
                iabPaymentDataMapper.removeUnsentPayment(payment)
                true
            } catch (e: Exception) {
                Logger.logException(e)
                false
            }
        }
    }
}
