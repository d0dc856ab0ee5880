package velrato.android.common.domain.model.payment

import org.json.JSONObject
import velrato.android.common.domain.api.iabpayment.requestbody.IABPaymentJsonRequestBody
import javax.inject.Inject

/** Turns an unsent in-app purchase, as the payment store keeps it, into the body sent for verification. */
class IABPaymentMapper @Inject constructor() {

    fun toJsonRequestBody(payment: JSONObject): IABPaymentJsonRequestBody = IABPaymentJsonRequestBody(
        payment.optString("product_id", null),
        payment.optString("order_id", null),
        payment.getString("purchase_token"),
        payment.getString("original_json"),
        payment.getString("signature"),
    )
}
