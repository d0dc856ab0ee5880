/*
 * Holds one booked event together with its activity. meeting_link defaults to an empty string, and
 * the matching JsonAdapter uses a bit mask to tell an absent key apart from an explicit JSON null.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class FlexibleScheduleBookedEventJsonModel(
    public var event_id: String,
    public var datetime_start: Long,
    public var datetime_end: Long,
    public var status: String,
    public var staff: FlexibleScheduleEventStaffJsonModel?,
    public var created_timestamp: Long,
    public var updated_timestamp: Long,
    public var member_sync_timestamp: Long,
    public var meeting_link: String? = "",
    public var activity: FlexibleScheduleBookedActivityJsonModel,
)
