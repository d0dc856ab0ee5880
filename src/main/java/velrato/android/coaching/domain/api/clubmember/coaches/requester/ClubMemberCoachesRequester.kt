package velrato.android.coaching.domain.api.clubmember.coaches.requester

import okhttp3.ResponseBody
import retrofit2.Response
import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.common.VelratoAppBase
import javax.inject.Inject

/** Assigns coaches to club members and takes them off again. */
class ClubMemberCoachesRequester @Inject constructor() {

    @Inject
    lateinit var coachApiClient: CoachApiClient

    /** Makes the coach (by the coach's member id) a coach of the member; the caller reads the response. */
    suspend fun assignCoach(clubId: Long, memberId: Long, coachMemberId: Long): Response<ResponseBody> =
        coachApiClient.clubMemberCoachesApi.assignCoach(clubId, memberId, coachMemberId)

    /**
     * Takes the coach off the member in the coach's primary club. The coach's coach id names the
     * relation on this device; the server knows the coach by member id. Throws when the server
     * refuses.
     */
    suspend fun deleteCoach(memberId: Long, coachId: Long, coachMemberId: Long) {
        val clubId = VelratoAppBase.prefs.getLong("primary_club.id", 0)
        val response = coachApiClient.clubMemberCoachesApi.deleteCoach(clubId, memberId, coachMemberId)
        if (!response.isSuccessful) {
            throw IllegalStateException("Removing coach $coachId from member $memberId failed: ${response.code()}")
        }
    }
}
