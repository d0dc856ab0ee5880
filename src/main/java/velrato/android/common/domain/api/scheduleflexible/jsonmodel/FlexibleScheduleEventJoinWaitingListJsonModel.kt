package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonClass

/**
 * Waiting list join model for the recurring occurrence of an event, given as a day and times without dates.
 */
@JsonClass(generateAdapter = true)
class FlexibleScheduleEventJoinWaitingListJsonModel(
	var day: String,
	var time_end: String,
	var time_start: String,
	var booked: Boolean,
	var reason: Int,
	var staff_guid: String?,
)
