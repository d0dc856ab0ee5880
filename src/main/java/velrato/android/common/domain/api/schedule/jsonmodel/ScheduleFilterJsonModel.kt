/*
 * Groups the schedule filter options into locations, instructors, activities and schedules, each
 * defaulting to an empty list when not supplied.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleFilterJsonModel(
    val locations: List<ScheduleFilterLocationJsonModel> = emptyList(),
    val instructors: List<ScheduleFilterInstructorJsonModel> = emptyList(),
    val activities: List<ScheduleFilterActivityJsonModel> = emptyList(),
    val schedules: List<ScheduleFilterScheduleJsonModel> = emptyList()
)
