package velrato.android.common.domain.api.clubmember.request

import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestPost
import org.json.JSONObject

/**
 * Asks the club to e-mail the member their invite; the path names club and member, the body is
 * empty.
 */
class ClubMemberSendInviteEmailApiRequestPost(val clubId: Long, val memberId: Long) : ApiRequestPost() {
    override fun getPath(): String = String.format("club/%s/member/%s/invite/email", clubId, memberId)

    override val version: ApiRequest.Version
        get() = ApiRequest.Version.V1

    override fun getJsonRequestBody(): JSONObject = JSONObject()
}
