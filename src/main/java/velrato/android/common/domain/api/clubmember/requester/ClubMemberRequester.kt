/*
 * Exposes four club-member API calls: connecting a user, fetching an invite key, sending an invite
 * email and unsubscribing. Each method wraps its ids in a request object, adding the request body
 * for connectUser. It hands that object to executeApiRequest from ApiRequester and returns that
 * call's Single of ApiResponse.
 */
package velrato.android.common.domain.api.clubmember.requester

import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.clubmember.request.ClubMemberConnectUserApiRequestPost
import velrato.android.common.domain.api.clubmember.request.ClubMemberInviteCodeApiRequestGet
import velrato.android.common.domain.api.clubmember.request.ClubMemberSendInviteEmailApiRequestPost
import velrato.android.common.domain.api.clubmember.request.ClubMemberUnsubscribeApiRequestPut
import velrato.android.common.domain.api.clubmember.requestbody.ClubMemberConnectUserJsonRequestBody
import rx.Single
import javax.inject.Inject

/**
 * The constructor takes no arguments, so the injector can create this class without providing any
 * dependencies.
 */
class ClubMemberRequester @Inject constructor() : ApiRequester() {
    fun connectUser(clubId: Long, requestBody: ClubMemberConnectUserJsonRequestBody) :
            Single<ApiResponse> {
        return executeApiRequest(ClubMemberConnectUserApiRequestPost(clubId, requestBody))
    }

    fun getInviteKey(clubId: Long, memberId: Long): Single<ApiResponse> {
        return executeApiRequest(ClubMemberInviteCodeApiRequestGet(clubId, memberId))
    }

    fun sendInviteEmail(clubId: Long, memberId: Long): Single<ApiResponse> {
        return executeApiRequest(ClubMemberSendInviteEmailApiRequestPost(clubId, memberId))
    }

    fun unsubscribe(clubId: Long, memberId: Long): Single<ApiResponse> {
        return executeApiRequest(ClubMemberUnsubscribeApiRequestPut(clubId, memberId))
    }
}
