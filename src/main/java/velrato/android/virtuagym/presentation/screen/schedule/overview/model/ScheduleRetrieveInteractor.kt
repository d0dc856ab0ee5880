/*
 * Picks the schedule source from the club's schedule type and returns the mapped events. Flexible
 * clubs get a request body with the bounds formatted as dates, and fixed clubs get the bounds in
 * seconds. Both paths throw on a non-successful HTTP response, treat a missing body as no events,
 * and hand the JSON models to the mapper. A club with no schedule type gets an empty list, and no
 * request is sent.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.scheduleflexible.requestbody.FlexibleScheduleClassesRequestBody
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.ClubScheduleType
import velrato.android.virtuagym.domain.api.FitnessApiClient
import velrato.android.virtuagym.domain.api.schedule.requester.ScheduleRequester
import velrato.android.virtuagym.domain.model.schedule.ScheduleEvent
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventMapper
import javax.inject.Inject

/**
 * Reads the events of a club's schedule, from the classic or the flexible schedule as the club
 * has it.
 */
class ScheduleRetrieveInteractor @Inject constructor() {

    @Inject lateinit var scheduleRequester: ScheduleRequester
    @Inject lateinit var fitnessApiClient: FitnessApiClient
    @Inject lateinit var dateFormatter: DateFormatter
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var scheduleEventMapper: ScheduleEventMapper

    /**
     * The club's events that start between [start] and [end], in the server's order; none when the
     * club has no schedule. A failed request throws.
     */
    suspend fun getEvents(clubId: Long, start: Timestamp, end: Timestamp): List<ScheduleEvent> =
        when (clubFeatures.scheduleType) {
            ClubScheduleType.FLEXIBLE -> {
                // The flexible request takes dates, not times, so start and end are formatted with
                // the hyphenated date format in English, which keeps the text independent of the
                // device locale.
                val body = FlexibleScheduleClassesRequestBody(
                    EVENT_TYPE_CLASS,
                    dateFormatter.formatInEnglish(start, DateFormatter.DateFormat._1970_01_01_HYPHENATED),
                    dateFormatter.formatInEnglish(end, DateFormatter.DateFormat._1970_01_01_HYPHENATED),
                    false,
                    true
                )
                val response = fitnessApiClient.flexibleScheduleApiClient.getEvents(clubId, body)
                // The status is checked before the body is read, so an error response throws with
                // its HTTP code instead of turning into an empty list.
                if (!response.isSuccessful) throw IllegalStateException("Schedule events: HTTP ${response.code()}")
                // A successful response without a body or data maps to an empty list.
                scheduleEventMapper.fromFlexibleEventListJsonModels(response.body()?.data ?: emptyList())
            }
            ClubScheduleType.FIXED -> {
                // The fixed schedule takes the bounds as seconds rather than formatted dates.
                val response = fitnessApiClient.scheduleApiClient.getEvents(clubId, start.getSeconds(), end.getSeconds())
                if (!response.isSuccessful) throw IllegalStateException("Schedule events: HTTP ${response.code()}")
                scheduleEventMapper.fromEventListJsonModels(response.body()?.result ?: emptyList())
            }
            // A club without a schedule type sends no request at all.
            null -> emptyList()
        }

    companion object {
        /**
         * The event type sent in the flexible request body, so only classes are asked for.
         */
        private const val EVENT_TYPE_CLASS = "class"
    }
}
