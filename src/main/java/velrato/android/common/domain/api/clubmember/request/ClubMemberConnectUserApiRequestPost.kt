/*
 * Describes a V1 POST to club/{clubId}/member/activate_user whose JSON body is the given
 * ClubMemberConnectUserJsonRequestBody, returned as it is; with clubId 12 the path is
 * club/12/member/activate_user.
 */
package velrato.android.common.domain.api.clubmember.request

import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestPost
import velrato.android.common.domain.api.clubmember.requestbody.ClubMemberConnectUserJsonRequestBody
import org.json.JSONObject

class ClubMemberConnectUserApiRequestPost(
        private val clubId: Long,
        private val requestBody: ClubMemberConnectUserJsonRequestBody
): ApiRequestPost() {
    override fun getPath(): String =
        String.format("club/%s/member/activate_user", clubId)
    override fun getJsonRequestBody(): JSONObject =
        requestBody

    override val version: ApiRequest.Version
        get() = ApiRequest.Version.V1
}
