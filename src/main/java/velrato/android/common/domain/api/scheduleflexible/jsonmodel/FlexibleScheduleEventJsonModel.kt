/*
 * Carries one flexible-schedule event as read from or written to JSON. Property names are the JSON
 * keys, and the defaults declared here fill in keys that are absent when
 * FlexibleScheduleEventJsonModelJsonAdapter builds the object.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FlexibleScheduleEventJsonModel(
    var event_id: String,
    var event_guid: String? = "",
    var datetime_start: Long = 0,
    var datetime_end: Long = 0,
    var event_type: String,
    var staff: FlexibleScheduleEventStaffJsonModel?,
    var member_is_booked: Boolean = false,
    var member_is_on_waiting_list: Boolean = false,
    var created_timestamp: Long,
    var updated_timestamp: Long,
    var member_sync_timestamp: Long,
    var total_participants: Int,
    var max_participants: Int? = 0,
    var has_meeting_link: Boolean = false,
    var meeting_link: String = "",
    var event_is_within_minimum_time_between_bookings: Boolean = false,
    var activity: FlexibleScheduleEventActivityJsonModel,
    var waiting_list: List<FlexibleScheduleEventWaitingListJsonModel> = listOf()
)
