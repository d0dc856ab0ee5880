/*
 * Describes a V1 GET that requests a club member's invite code.
 */
package velrato.android.common.domain.api.clubmember.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestGet

class ClubMemberInviteCodeApiRequestGet(val clubId: Long, val memberId: Long) : ApiRequestGet() {
    override fun getPath(): String {
            var path = String.format("club/%s/member/%s", clubId, memberId)
            // appendEncodedPath adds "invite/code" without escaping its slash, so club 3 and
            // member 8 give club/3/member/8/invite/code.
            path = Uri.parse(path).buildUpon().appendEncodedPath("invite/code").build().toString()
            return path
        }

    override val version: ApiRequest.Version
        get() = ApiRequest.Version.V1
}
