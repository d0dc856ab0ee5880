/*
 * Holds four Long booking-window settings for a flexible-schedule event; each one defaults to 0
 * when it is absent from JSON.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FlexibleScheduleEventSettingsJsonModel(
    val free_cancellation_range: Long = 0,
    val bookable_till_range: Long = 0,
    val booking_closes_range: Long = 0,
    val min_time_between_bookings_range: Long = 0
)
