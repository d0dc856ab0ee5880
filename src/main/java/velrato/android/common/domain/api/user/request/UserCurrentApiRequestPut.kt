/*
 * PUT request that sends a UserCurrentJsonRequestBody to the fixed path "user/current";
 * getJsonRequestBody returns the body unchanged.
 */
package velrato.android.common.domain.api.user.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserCurrentJsonRequestBody

class UserCurrentApiRequestPut (private val requestBody: UserCurrentJsonRequestBody) : ApiRequestPut() {

    override fun getPath(): String {
        return "user/current"
    }

    override public fun getJsonRequestBody(): UserCurrentJsonRequestBody {
        return requestBody
    }
}
