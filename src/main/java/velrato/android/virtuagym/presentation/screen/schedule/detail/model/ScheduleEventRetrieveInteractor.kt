/*
 * Looks up, books, cancels and waitlists schedule events against two backends: the flexible
 * schedule client on apiClient and the Rx-based scheduleRequester, whose results are bridged into
 * coroutines with await. Detail and waitlist calls choose the backend by guid length, sending
 * 24-character guids to the flexible client and all others to scheduleRequester. The three
 * lateinit fields must be injected before any method runs. Flexible HTTP failures come back as
 * null, an empty list or a status code rather than as exceptions.
 */
package velrato.android.virtuagym.presentation.screen.schedule.detail.model

import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.await
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.api.FitnessApiClient
import velrato.android.virtuagym.domain.api.schedule.request.ScheduleEventJoinWaitinglistApiRequestPut
import velrato.android.virtuagym.domain.api.schedule.request.ScheduleEventLeaveWaitinglistApiRequestPut
import velrato.android.virtuagym.domain.api.schedule.requestbody.ScheduleEventJoinRequestBody
import velrato.android.virtuagym.domain.api.schedule.requester.ScheduleRequester
import velrato.android.virtuagym.domain.model.schedule.ScheduleEvent
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventJoin
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventMapper
import velrato.android.common.domain.api.scheduleflexible.jsonmodel.FlexibleScheduleEventJoinEventJsonModel
import velrato.android.common.domain.api.scheduleflexible.jsonmodel.FlexibleScheduleEventJsonModel
import velrato.android.common.domain.api.scheduleflexible.requestbody.FlexibleScheduleJoinEventRequestBody
import velrato.android.common.domain.api.scheduleflexible.requestbody.FlexibleScheduleJoinWaitingListRequestBody
import velrato.android.common.domain.api.scheduleflexible.response.FlexibleScheduleEventCancelDeleteResponse
import velrato.android.common.domain.api.scheduleflexible.response.FlexibleScheduleJoinWaitingListResponse
import javax.inject.Inject

class ScheduleEventRetrieveInteractor @Inject constructor() {

    @Inject lateinit var scheduleRequester: ScheduleRequester
    @Inject lateinit var scheduleEventMapper: ScheduleEventMapper
    @Inject lateinit var apiClient: FitnessApiClient

    /**
     * Always uses the flexible client. A successful call yields the body's status_code, a failed
     * one yields the raw HTTP code (for example 404), and any exception, including the one thrown
     * by !! on a successful empty body, yields null.
     */
    suspend fun cancelFlexibleEvent(clubId: Long, eventGuid: String, bookingGuid: String): Int? {
        try {
            val res = apiClient.flexibleScheduleApiClient.cancelEvent(clubId, eventGuid, bookingGuid)
            if (res.isSuccessful) {
                val body = res.body()!!
                return body.status_code
            } else {
                return res.raw().code
            }
        } catch (e: Exception) {
            return null
        }
    }

    suspend fun getEventDetails(eventId: Long, eventGuid: String): ScheduleEvent? {
        // Guids of 24 characters belong to the flexible schedule
        if (eventGuid.length != 24) {
            val eventJsonModel = scheduleRequester.getEventDetails(eventId, eventGuid).await()
            return scheduleEventMapper.fromEventDetailJsonModel(eventJsonModel).await()
        } else {
            // A missing flexible model returns null early, and firstOrNull also gives null if the
            // mapper produces nothing from the single model.
            val jsonModel = getFlexibleEventDetailJsonModel(eventId, eventGuid) ?: return null
            return scheduleEventMapper.fromFlexibleEventListJsonModels(listOf(jsonModel)).firstOrNull()
        }
    }

    /**
     * Non-success responses and a missing body both give null, but exceptions from the call are
     * not caught here, so getEventDetails passes them on to its caller.
     */
    suspend fun getFlexibleEventDetailJsonModel(eventId: Long, eventGuid: String): FlexibleScheduleEventJsonModel? {
        val res = apiClient.flexibleScheduleApiClient.getEventDetail(eventId, eventGuid)
        if (res.isSuccessful) {
            return res.body()?.data
        }
        return null
    }

    /**
     * Any exception is logged and turned into an empty list, so an empty result can mean either a
     * failure or a join that returned no bookings; onError fires only for a non-success HTTP
     * response.
     */
    suspend fun joinFlexibleEvent(participantId: Int, clubId: Long, eventGuid: String, onError: (String) -> Unit): List<ScheduleEventJoin> {
        return try {
            val bookings = joinFlexibleEventJsonModels(participantId, clubId, eventGuid, onError)
            ScheduleEventMapper.toScheduleEventJoins(bookings)
        } catch (e: Exception) {
            Logger.logException(e)
            emptyList()
        }
    }

    /**
     * On failure the full context is logged first, then onError receives only the response
     * message, and the method returns an empty list. On success, a missing body or bookings list
     * also gives an empty list.
     */
    suspend fun joinFlexibleEventJsonModels(participantId: Int, clubId: Long, eventGuid: String, onError: (String) -> Unit): List<FlexibleScheduleEventJoinEventJsonModel> {
        val body = FlexibleScheduleJoinEventRequestBody(participantId)
        val res = apiClient.flexibleScheduleApiClient.joinEvent(clubId, eventGuid, body)
        if (res.isSuccessful) {
            return res.body()?.bookings ?: emptyList()
        } else {
            Logger.logException(Throwable("Error joining flexible schedule event. Guid: $eventGuid, participantId: $participantId, clubId: $clubId, apiErrorMessage: ${res.raw().message}"))
            onError(res.message())
        }
        return emptyList()
    }

    suspend fun joinWaitinglist(participantId: Int, clubId: Long, eventGuid: String): FlexibleScheduleJoinWaitingListResponse? {
        // On this path participantId is ignored and the request body carries null.
        if (eventGuid.length != 24) {
            return scheduleRequester.executeApiRequest(
                    ScheduleEventJoinWaitinglistApiRequestPut(
                            eventGuid = eventGuid,
                            clubId = clubId,
                            requestBody = ScheduleEventJoinRequestBody(null)
                    )
            ).applySchedulers().map {
                // Only the first data entry is used, so an empty data list makes the chain fail.
                // It is wrapped so that both branches return the same response type.
                JsonScheduleEventJoinWaitinglistResponse(it.data[0])
            }.await()
        } else {
            val body = FlexibleScheduleJoinWaitingListRequestBody(participantId)
            val res = apiClient.flexibleScheduleApiClient.joinWaitingList(clubId, eventGuid, body)
            return if (res.isSuccessful) res.body() else null
        }
    }

    suspend fun leaveWaitinglist(participantId: Int, clubId: Long, eventGuid: String): FlexibleScheduleEventCancelDeleteResponse? {
        if (eventGuid.length != 24) {
            return scheduleRequester.executeApiRequest(
                    ScheduleEventLeaveWaitinglistApiRequestPut(
                            eventGuid = eventGuid,
                            clubId = clubId,
                            requestBody = ScheduleEventJoinRequestBody(null)
                    )
            ).applySchedulers().map { JsonScheduleEventLeaveWaitinglistResponse(it.data[0]) }.await()
        } else {
            // Unlike joining, leaving passes participantId straight to the client instead of in a
            // request body, and a non-success response gives null.
            val res = apiClient.flexibleScheduleApiClient.leaveWaitingList(participantId, clubId, eventGuid)
            return if (res.isSuccessful) res.body() else null
        }
    }
}
