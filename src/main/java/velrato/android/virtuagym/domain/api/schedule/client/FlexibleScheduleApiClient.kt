/*
 * A Retrofit interface for a club's flexible schedule, where each call is a suspend function that
 * returns the whole Response. A refusal by the server comes back as a Response whose isSuccessful
 * is false, so callers check it and read the typed body themselves. Every path carries the club
 * id, and events and bookings are named by guid strings.
 */
package velrato.android.virtuagym.domain.api.schedule.client

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import velrato.android.common.domain.api.scheduleflexible.requestbody.FlexibleScheduleClassesRequestBody
import velrato.android.common.domain.api.scheduleflexible.requestbody.FlexibleScheduleJoinEventRequestBody
import velrato.android.common.domain.api.scheduleflexible.requestbody.FlexibleScheduleJoinWaitingListRequestBody
import velrato.android.common.domain.api.scheduleflexible.response.FlexibleScheduleEventCancelDeleteResponse
import velrato.android.common.domain.api.scheduleflexible.response.FlexibleScheduleEventDetailGetResponse
import velrato.android.common.domain.api.scheduleflexible.response.FlexibleScheduleEventRangePostResponse
import velrato.android.common.domain.api.scheduleflexible.response.FlexibleScheduleJoinEventPutResponse
import velrato.android.common.domain.api.scheduleflexible.response.FlexibleScheduleJoinWaitingListResponse

/** The events of a club's flexible schedule: listed between two days, read one by one, booked and cancelled. */
interface FlexibleScheduleApiClient {

    /** The user's booked events of the club's flexible schedule. */
    @GET("v1/club/{club_id}/schedule/bookings")
    suspend fun getBookedEvents(@Path("club_id") clubId: Long): Response<okhttp3.ResponseBody>

    /**
     * This is a POST even though it only reads: the range to list travels in
     * FlexibleScheduleClassesRequestBody, not in query parameters.
     */
    @POST("v1/club/{club_id}/schedule/events")
    suspend fun getEvents(
        @Path("club_id") clubId: Long,
        @Body body: FlexibleScheduleClassesRequestBody
    ): Response<FlexibleScheduleEventRangePostResponse>

    @GET("v1/club/{club_id}/schedule/events/{event_id}")
    suspend fun getEventDetail(
        @Path("club_id") clubId: Long,
        @Path("event_id") eventGuid: String
    ): Response<FlexibleScheduleEventDetailGetResponse>

    /**
     * Booking an event is a PUT with a body; a place on the waiting list is asked for separately,
     * by joinWaitingList.
     */
    @PUT("v1/club/{club_id}/schedule/events/{event_id}/join")
    suspend fun joinEvent(
        @Path("club_id") clubId: Long,
        @Path("event_id") eventGuid: String,
        @Body body: FlexibleScheduleJoinEventRequestBody
    ): Response<FlexibleScheduleJoinEventPutResponse>

    /**
     * Cancelling names the booking by its own guid, besides the event's guid.
     */
    @DELETE("v1/club/{club_id}/schedule/events/{event_id}/bookings/{booking_id}")
    suspend fun cancelEvent(
        @Path("club_id") clubId: Long,
        @Path("event_id") eventGuid: String,
        @Path("booking_id") bookingGuid: String
    ): Response<FlexibleScheduleEventCancelDeleteResponse>

    @PUT("v1/club/{club_id}/schedule/events/{event_id}/waitinglist")
    suspend fun joinWaitingList(
        @Path("club_id") clubId: Long,
        @Path("event_id") eventGuid: String,
        @Body body: FlexibleScheduleJoinWaitingListRequestBody
    ): Response<FlexibleScheduleJoinWaitingListResponse>

    @DELETE("v1/club/{club_id}/schedule/events/{event_id}/waitinglist/{member_id}")
    suspend fun leaveWaitingList(
        @Path("member_id") participantId: Int,
        @Path("club_id") clubId: Long,
        @Path("event_id") eventGuid: String
    ): Response<FlexibleScheduleEventCancelDeleteResponse>
}
