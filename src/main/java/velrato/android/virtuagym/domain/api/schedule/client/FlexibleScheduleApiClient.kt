package velrato.android.virtuagym.domain.api.schedule.client

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import velrato.android.common.domain.api.scheduleflexible.requestbody.FlexibleScheduleClassesRequestBody
import velrato.android.common.domain.api.scheduleflexible.response.FlexibleScheduleEventRangePostResponse

/** The events of a club's flexible schedule between two days. */
interface FlexibleScheduleApiClient {

    @POST("v1/club/{club_id}/schedule/events")
    suspend fun getEvents(
        @Path("club_id") clubId: Long,
        @Body body: FlexibleScheduleClassesRequestBody
    ): Response<FlexibleScheduleEventRangePostResponse>
}
