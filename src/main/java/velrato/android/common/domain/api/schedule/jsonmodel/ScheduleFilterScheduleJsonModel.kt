/*
 * Holds one schedule in the filter as five required values: two Long ids, a name and two Ints.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleFilterScheduleJsonModel(
        val schedule_id: Long,
        val name: String,
        val deleted: Int,
        val club_id: Long,
        val order: Int
)
