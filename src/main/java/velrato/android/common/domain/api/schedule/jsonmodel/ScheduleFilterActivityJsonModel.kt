/*
 * Identifies one activity by its id within a schedule filter.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleFilterActivityJsonModel(
    val activity_id: Long
)
