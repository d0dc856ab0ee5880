package velrato.android.virtuagym.domain.api.schedule.client

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.common.domain.api.schedule.response.ScheduleEventRangeGetResponse

/** The events of a club's classic (fixed) schedule that start between two times (in seconds). */
interface ScheduleApiClient {

    @GET("v0/club/{club_id}/events")
    suspend fun getEvents(
        @Path("club_id") clubId: Long,
        @Query("timestamp_start") timestampStart: Long,
        @Query("timestamp_end") timestampEnd: Long
    ): Response<ScheduleEventRangeGetResponse>
}
