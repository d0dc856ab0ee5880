package velrato.android.virtuagym.domain.api.portal.requester

import rx.Single
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.virtuagym.domain.api.portal.request.CoachPortalApiRequestPost
import javax.inject.Inject

/** Coach portals on the server: a new coach's portal is made there, with the coach as its coach. */
class PortalRequester @Inject constructor() : ApiRequester() {

    /** A refusal comes back as an unsuccessful response (its message is shown), not as an error. */
    fun createCoachPortal(portalName: String, phone: String, expectedClientAmount: String, goals: List<String>, isFreemiumCoach: Boolean): Single<ApiResponse> =
        executeApiRequest(CoachPortalApiRequestPost(portalName, phone, expectedClientAmount, goals, isFreemiumCoach), false)
}
