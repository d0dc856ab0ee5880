package velrato.android.common.domain.db.payment.iab

import com.android.billingclient.api.Purchase
import org.json.JSONObject
import velrato.android.common.VelratoAppBase
import javax.inject.Inject

/**
 * Keeps the in-app purchases that still have to be sent to the server for verification, one JSON
 * record per purchase (user, product, order, token, Play's signed data); the payment sync sends and
 * removes them. Keeping a purchase makes no one pro: only the server's answer does.
 */
class IABPaymentDataMapper @Inject constructor() {

    fun saveUnsentPayment(purchase: Purchase, userId: Int) {
        val payment = JSONObject()
            .put("user_id", userId)
            .put("product_id", purchase.products.firstOrNull())
            .put("order_id", purchase.orderId)
            .put("purchase_token", purchase.purchaseToken)
            .put("original_json", purchase.originalJson)
            .put("signature", purchase.signature)
        VelratoAppBase.prefs.putStringSet(UNSENT_PAYMENTS, getUnsentPayments().map { it.toString() }.toSet() + payment.toString())
    }

    fun getUnsentPayments(): List<JSONObject> =
        VelratoAppBase.prefs.getStringSet(UNSENT_PAYMENTS, emptySet()).map { JSONObject(it) }

    /** Forgets a payment of [getUnsentPayments] once the server took it. */
    fun removeUnsentPayment(payment: JSONObject) {
        VelratoAppBase.prefs.putStringSet(UNSENT_PAYMENTS, getUnsentPayments().map { it.toString() }.toSet() - payment.toString())
    }

    companion object {
        private const val UNSENT_PAYMENTS = "iab.unsent_payments"
    }
}
