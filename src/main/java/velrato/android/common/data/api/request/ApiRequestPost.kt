/*
 * A base for POST API calls: setMethod builds the JSON body once through getJsonRequestBody, logs
 * it unless it mentions a password, and posts it with the JSON media type.
 */
package velrato.android.common.data.api.request

import velrato.android.logging.Logger
import org.json.JSONObject

abstract class ApiRequestPost : ApiRequest() {

    abstract fun getJsonRequestBody(): JSONObject

    override fun setMethod() {
        val jsonRequestBody = getJsonRequestBody()

        logRequestBody(jsonRequestBody)

        post(createJsonRequestBody(jsonRequestBody))
    }

    private fun logRequestBody(requestBody: JSONObject) {
        val bodyString = requestBody.toString()

        // Bodies that contain a password are not logged
        if (!bodyString.contains("password")) {
            Logger.log(bodyString, "Request Body")
            // The same body is logged a second time, with an inline prefix and no tag.
            Logger.log("Request Body: $bodyString", null)
        }
    }
}
