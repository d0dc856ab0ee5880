/*
 * Builds a POST to iban/validate with the IBAN as JSON and sends it through the injected
 * ApiClient. The reply is parsed into an IbanValidationResponse inside the returned Single.
 */
package velrato.android.common.domain.ibanvalidation

import velrato.android.common.data.api.ApiClient
import velrato.android.common.data.api.request.ApiRequestPost
import velrato.android.common.data.api.response.ApiResponse
import org.json.JSONObject
import rx.Single
import javax.inject.Inject

/**
 * Asks the server whether an IBAN is valid; a valid answer also names the bank's BIC.
 */
class IbanValidationRequester @Inject constructor() {

    @Inject
    lateinit var apiClient: IbanValidationApiClient

    class IbanValidationRequest(private val iban: String) : ApiRequestPost() {

        override fun getPath(): String = "iban/validate"

        override fun getJsonRequestBody(): JSONObject = JSONObject().put("iban", iban)
    }

    /** [isSuccessful] is false when the server did not answer the check. */
    class IbanValidationResponse(val isSuccessful: Boolean, val isValid: Boolean, val bic: String)

    class IbanValidationApiClient @Inject constructor() {

        @Inject
        lateinit var apiClient: ApiClient

        fun validateIban(request: IbanValidationRequest, reportClientErrors: Boolean): Single<IbanValidationResponse> {
            return apiClient.send(request, reportClientErrors).map { response -> parse(response) }
        }

        /**
         * A failed request gives false, false and an empty BIC. A successful reply without a
         * result object, or without its fields, gives valid false and an empty BIC, since
         * optBoolean and optString default to those. A body that is not a JSON object makes
         * JSONObject throw, and the Single delivers that as an error.
         */
        private fun parse(response: ApiResponse): IbanValidationResponse {
            if (!response.isSuccessful) return IbanValidationResponse(false, false, "")
            val result = JSONObject(response.responseBody).optJSONObject("result") ?: JSONObject()
            return IbanValidationResponse(true, result.optBoolean("valid"), result.optString("bic"))
        }
    }
}
