/*
 * Describes a V1 PUT to club/{clubId}/member/{memberId} that sets the member's active flag to 0.
 */
package velrato.android.common.domain.api.clubmember.request

import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestPut
import org.json.JSONObject

class ClubMemberUnsubscribeApiRequestPut(val clubId: Long, val memberId: Long) : ApiRequestPut() {
    override fun getPath(): String =
        String.format("club/%s/member/%s", clubId, memberId)

    override val version: ApiRequest.Version
        get() = ApiRequest.Version.V1

    override fun getJsonRequestBody(): JSONObject {
        val body = JSONObject()
        // This is the whole body; no other member field is sent.
        body.put("active", 0)
        return body
    }
}
