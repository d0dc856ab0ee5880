package velrato.android.common.domain.api.visits

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.common.domain.api.visits.response.ClubMemberVisitsGetResponse

/**
 * A club member's visits (check-ins at the club).
 */
interface ClubMemberVisitsApi {

    /** One page of a club member's visits, newest first, checked in before dateBefore (ms) when given. */
    @GET("v1/club/{club_id}/member/{member_id}/visits")
    suspend fun getClubMemberVisits(
        @Path("club_id") clubId: Long,
        @Path("member_id") memberId: Long,
        @Query("date_before") dateBefore: Long?,
        @Query("max_per_page") maxPerPage: Int
    ): Response<ClubMemberVisitsGetResponse>
}
