/*
 * Holds one filter location as two required strings, id and name.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleFilterLocationJsonModel(
        val id: String,
        val name: String
)
