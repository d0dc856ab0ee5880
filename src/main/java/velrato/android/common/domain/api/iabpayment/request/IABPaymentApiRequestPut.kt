/*
 * Describes a PUT request to the "google_iab_payment" path whose JSON body is the payment body
 * given at construction.
 */
package velrato.android.common.domain.api.iabpayment.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.common.domain.api.iabpayment.requestbody.IABPaymentJsonRequestBody

class IABPaymentApiRequestPut(private val requestBody: IABPaymentJsonRequestBody) : ApiRequestPut() {

    override fun getPath() = "google_iab_payment"

    override fun getJsonRequestBody() = requestBody
}
