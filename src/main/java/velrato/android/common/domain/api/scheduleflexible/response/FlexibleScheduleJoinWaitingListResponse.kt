/*
 * Holds the reply to joining a waiting list: a status text and code plus bookings, which defaults
 * to an empty list.
 */
package velrato.android.common.domain.api.scheduleflexible.response

import com.squareup.moshi.JsonClass

import velrato.android.common.domain.api.scheduleflexible.jsonmodel.FlexibleScheduleEventJoinWaitingListJsonModel

@JsonClass(generateAdapter = true)
data class FlexibleScheduleJoinWaitingListResponse(
    var status: String,
    var status_code: Int,
    var bookings: List<FlexibleScheduleEventJoinWaitingListJsonModel> = listOf()
)
