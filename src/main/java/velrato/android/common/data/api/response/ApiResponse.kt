/*
 * Wraps an HTTP response and reads JSON from its body. Each access to data parses the body again
 * and returns the objects in its "data" array. parseTimestamp reads the body's "timestamp" field.
 */
package velrato.android.common.data.api.response

import velrato.android.common.data.http.HttpResponse
import velrato.android.common.data.unit.Timestamp
import velrato.android.logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ApiResponse(httpStatusCode: Int, statusMessage: String, responseBody: String, requestMethod: String, requestUrl: String) : HttpResponse(httpStatusCode, statusMessage, responseBody, requestMethod, requestUrl) {

    /** The objects of the body's "data" array; empty when the body has none. */
    val data: List<JSONObject>
        get() {
            val array = JSONObject(responseBody).optJSONArray("data") ?: JSONArray()
            return (0 until array.length()).map { array.getJSONObject(it) }
        }

    fun parseTimestamp(): Timestamp {
        return try {
            val jsonResponse = JSONObject(responseBody)
            val unixTimestamp = jsonResponse.getLong("timestamp")

            // A URL containing "v0" anywhere, such as .../v0/users, treats the value as seconds.
            // Every other URL treats it as milliseconds.
            if (requestUrl.contains("v0")) {
                Timestamp.fromSeconds(unixTimestamp)
            } else {
                Timestamp.fromMillis(unixTimestamp)
            }
        } catch (exception: JSONException) {
            Logger.logException(exception)
            // A body that isn't JSON, or that has no numeric "timestamp", falls back to the
            // current time instead of failing.
            Timestamp.current()
        }
    }
}
