package velrato.android.common.data.api.request

import velrato.android.logging.Logger
import org.json.JSONObject

/**
 * Abstract class to override when the request has a data body and is of type PUT.
 */
abstract class ApiRequestPut : ApiRequest() {
    /**
     * The body is read once and that same object is both logged and sent, so a getter that builds
     * a new object per call is evaluated only once.
     */
    override fun setMethod() {
        val requestBody = getJsonRequestBody()
        logRequestBody(requestBody)

        put(createJsonRequestBody(requestBody))
    }

    private fun logRequestBody(request: JSONObject) {
        val requestBodyAsString = request.toString()

        // Avoid logging passwords
        if (!requestBodyAsString.contains("password")) {
            Logger.log(requestBodyAsString, "Request Body")

            Logger.log("Request Body: $requestBodyAsString", null)
        }
    }

    abstract fun getJsonRequestBody(): JSONObject
}
