/*
 * Holds the reply to joining an event: status text and code, the list of bookings and a total
 * count, all required when read from JSON.
 */
package velrato.android.common.domain.api.scheduleflexible.response

import com.squareup.moshi.JsonClass

import velrato.android.common.domain.api.scheduleflexible.jsonmodel.FlexibleScheduleEventJoinEventJsonModel

@JsonClass(generateAdapter = true)
data class FlexibleScheduleJoinEventPutResponse(
    var status: String,
    var status_code: Int,
    var bookings: List<FlexibleScheduleEventJoinEventJsonModel>,
    var total_bookings: Int
)
