/*
 * Builds the PUT request that sends a UserJsonRequestBody to the "user" path, and can ask the
 * server to skip the welcome email.
 */
package velrato.android.common.domain.api.user.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody

open class UserApiRequestPut(private val requestBody: UserJsonRequestBody, private val sendWelcomeEmail: Boolean = true) : ApiRequestPut() {

    override fun getPath(): String {
        val uriBuilder = Uri.parse("user").buildUpon()

        // The default of true leaves the path as plain "user", while false gives
        // "user?send_welcome_email=0".
        if (!sendWelcomeEmail) {
            uriBuilder.appendQueryParameter("send_welcome_email", "0")
        }

        return uriBuilder.build()
                .toString()
    }

    override public fun getJsonRequestBody(): UserJsonRequestBody {
        return requestBody
    }
}
