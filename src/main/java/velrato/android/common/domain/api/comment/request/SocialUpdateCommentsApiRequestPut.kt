/*
 * Builds a PUT request carrying a comment on an update in the same way as the message request, but
 * the id here is a Long.
 */
package velrato.android.common.domain.api.comment.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class SocialUpdateCommentsApiRequestPut(private val remoteId: Long, private val comment: String) : ApiRequestPut() {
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
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale, so remoteId 7 yields
        // "update/7/comment".
        return String.format(Locale.ENGLISH, "update/%s/comment", remoteId)
    }
}
