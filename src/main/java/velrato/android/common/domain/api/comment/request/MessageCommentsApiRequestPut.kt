/*
 * Builds a PUT request carrying a comment on a message: the JSON body has a single "comment" key,
 * and the path is built from remoteId.
 */
package velrato.android.common.domain.api.comment.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class MessageCommentsApiRequestPut(private val remoteId: Int, private val comment: String) : ApiRequestPut() {
    override fun getJsonRequestBody(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("comment", comment)
        } catch (e: JSONException) {
            Logger.logException(e)
        }

        return jsonObject
    }

    override fun getPath(): String {
        // Locale.ENGLISH keeps the digits ASCII on any device, so remoteId 42 yields
        // "message/42/comment".
        return String.format(Locale.ENGLISH, "message/%s/comment", remoteId)
    }
}
