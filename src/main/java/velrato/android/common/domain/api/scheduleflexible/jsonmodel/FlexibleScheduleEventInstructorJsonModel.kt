/*
 * Instructor record; the avatar fields, name and member_id default to empty or 0, while staff_guid
 * and color are required.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlexibleScheduleEventInstructorJsonModel(
    val avatar: String = "",
    val avatar_id: String = "",
    val member_id: Long = 0L,
    val name: String = "",
    val staff_guid: String,
    val color: String
)
