/*
 * Creates a coach's new client on the server and then links that client to the coach, running on
 * the IO dispatcher. addCoachClient sends the mapped client to createMember. saveRemoteMemberId
 * then copies the returned IDs onto the same CoachClient and saves it through the data mapper.
 * Only after that can assignCoachToMember run, since it needs the remote member ID set by the
 * previous step. Any failure is logged and rethrown to the caller.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.model

import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.domain.api.clubmember.response.PostMemberApiResponse
import velrato.android.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import javax.inject.Inject

class AddCoachClientRemoteInteractor @Inject constructor() {

    @Inject
    lateinit var clubMemberCoachesRequester: ClubMemberCoachesRequester

    @Inject
    lateinit var mapper: CoachClientMapper

    @Inject
    lateinit var datamapper: CoachClientDataMapper

    @Inject
    lateinit var coachApiClient: CoachApiClient

    /**
     * Returns 0 on success; a non-successful HTTP response is logged with its status message and
     * turned into an exception.
     */
    private suspend fun assignCoachToMember(coachClient: CoachClient, clubMembershipId: Long): Int {
        // A coach can only be assigned to a client that already has a remote member ID
        coachClient.remoteMemberId ?: run {
            throw Exception("CoachClient cannot be assigned to a coach without a remote Member ID.")
        }
        val response = clubMemberCoachesRequester.assignCoach(coachClient.clubId, coachClient.remoteMemberId!!, clubMembershipId)
        if (!response.isSuccessful) {
            Logger.logException(Exception(response.message()))
            throw Exception("Coach client assign to coach error")
        }

        return 0
    }

    /**
     * Returns the data mapper's save result. A failed response, or a member ID that is null, zero
     * or negative, throws before anything is saved. A user ID is copied only when above zero, and
     * a missing activation flag is stored as false.
     */
    private suspend fun saveRemoteMemberId(memberResponse: Response<PostMemberApiResponse>, coachClient: CoachClient): Int {
        val response = memberResponse.body()
        val postMemberResponse = response?.result
        val memberId = postMemberResponse?.memberId
        if (memberResponse.isSuccessful && memberId != null) {
            val memberUserId = postMemberResponse?.userId
            val activationPending = postMemberResponse?.userActivationPending
            return if (memberId <= 0) {
                throw Exception("No remote member id")
            } else {
                coachClient.remoteMemberId = if (memberId > 0) memberId else null
                if (memberUserId != null && memberUserId > 0) {
                    coachClient.remoteUserId = memberUserId
                }
                coachClient.userActivationPending = activationPending ?: false
                datamapper.save(coachClient)
            }
        } else {
            throw Exception("No remote member id")
        }
    }

    /**
     * The returned Int is the save result from saveRemoteMemberId, not the assignment's 0.
     */
    suspend fun addCoachClient(coachClient: CoachClient, clubMembershipId: Long): Int = withContext(Dispatchers.IO) {
        try {
            val clubMemberJsonRequestBody = mapper.toJsonRequestBody(coachClient)
            val memberResponse = coachApiClient.clubMemberApi.createMember(coachClient.clubId, clubMemberJsonRequestBody, 1L)
            val result = saveRemoteMemberId(memberResponse, coachClient)
            // Must follow saveRemoteMemberId, the only place in this class that sets
            // remoteMemberId; called earlier, it would throw.
            assignCoachToMember(coachClient, clubMembershipId)
            result
        } catch (e: Exception) {
            Logger.logException(e)
            throw e
        }
    }
}
