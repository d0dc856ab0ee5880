/*
 * PUT request that sends the same UserCurrentJsonRequestBody type as the profile update, but to
 * "user/current/email", so only the target path differs from UserCurrentApiRequestPut.
 */
package velrato.android.common.domain.api.user.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserCurrentJsonRequestBody

class UserCurrentEmailApiRequestPut(private val mRequestBody: UserCurrentJsonRequestBody) : ApiRequestPut() {
    override fun getPath(): String {
        return "user/current/email"
    }

    public override fun getJsonRequestBody(): UserCurrentJsonRequestBody {
        return mRequestBody
    }
}
