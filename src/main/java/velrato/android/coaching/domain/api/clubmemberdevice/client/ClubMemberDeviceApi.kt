package velrato.android.coaching.domain.api.clubmemberdevice.client

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import velrato.android.coaching.domain.api.clubmemberdevice.response.ClubMemberDeviceGetResponse

/** The ANT+ devices registered at a club, a page of [limit] at a time; [page] holds the next page parameter of the last reply. */
interface ClubMemberDeviceApi {

    @GET("v1/club/{club_id}/member_device/antplus")
    suspend fun getAntPlusDevices(
        @Path("club_id") clubId: Long,
        @Query("max_per_page") limit: Long,
        @Query("act_as_club") actAsClub: Long,
        @QueryMap page: Map<String, String>
    ): Response<ClubMemberDeviceGetResponse>
}
