package velrato.android.common.domain.api.visits.requester

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.api.visits.response.ClubMemberVisitsGetResponse
import javax.inject.Inject

/**
 * Asks the API for a club member's visits, one page at a time.
 */
class ClubMemberVisitsApiRequester @Inject constructor() {

    @Inject
    lateinit var apiClient: RetrofitApiClient

    /**
     * The page of visits checked in before dateBefore (epoch ms; null for the newest page). A
     * failed request throws with the server's message.
     */
    suspend fun getVisits(clubId: Long, memberId: Long, dateBefore: Long?): ClubMemberVisitsGetResponse {
        val response = apiClient.clubMemberVisitsApi.getClubMemberVisits(clubId, memberId, dateBefore, MAX_PER_PAGE)
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw IllegalStateException("Visits request failed: ${response.code()} ${response.message()}")
        }
        return body
    }

    companion object {
        const val MAX_PER_PAGE = 20
    }
}
