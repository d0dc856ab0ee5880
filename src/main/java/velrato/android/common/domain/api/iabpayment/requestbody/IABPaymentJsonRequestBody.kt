package velrato.android.common.domain.api.iabpayment.requestbody

import org.json.JSONObject

/**
 * An in-app purchase sent for verification: the product, Google's order id and purchase token, and
 * the purchase as Google signed it (its JSON and signature), the fields the app keeps of an unsent
 * payment.
 */
class IABPaymentJsonRequestBody(
    productId: String?,
    orderId: String?,
    purchaseToken: String,
    originalJson: String,
    signature: String,
) : JSONObject() {

    init {
        put("product_id", productId)
        put("order_id", orderId)
        put("purchase_token", purchaseToken)
        put("original_json", originalJson)
        put("signature", signature)
    }
}
