package velrato.android.common.domain.api.iabpayment.requester

import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.iabpayment.request.IABPaymentApiRequestPut
import velrato.android.common.domain.api.iabpayment.requestbody.IABPaymentJsonRequestBody
import velrato.android.common.domain.model.payment.IABPaymentMapper
import rx.Single
import javax.inject.Inject

/** Sends an in-app purchase to the server, which verifies it and makes the user pro. */
class IABPaymentRequester @Inject constructor() : ApiRequester() {

    @Inject lateinit var mapper: IABPaymentMapper

    fun put(requestBody: IABPaymentJsonRequestBody): Single<ApiResponse> =
        executeApiRequest(IABPaymentApiRequestPut(requestBody))
}
