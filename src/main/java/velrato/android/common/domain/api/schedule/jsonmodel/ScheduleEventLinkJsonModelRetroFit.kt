/*
 * Holds a schedule event link's title, URL and pre-booking visibility, each with a default when
 * not supplied.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleEventLinkJsonModelRetroFit(
    val title: String = "",
    val url: String = "",
    val is_visible_before_booking: Boolean = false
)
