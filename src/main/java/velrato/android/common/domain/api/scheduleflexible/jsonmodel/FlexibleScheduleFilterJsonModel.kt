/*
 * Holds the filter choices as lists of activities, categories and staff members, each empty when
 * absent.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlexibleScheduleFilterJsonModel(
    val activities: List<FlexibleScheduleFilterActivityJsonModel> = listOf(),
    val categories: List<FlexibleScheduleCategoryJsonModel> = listOf(),
    val staff_members: List<FlexibleScheduleEventInstructorJsonModel> = listOf()
)
