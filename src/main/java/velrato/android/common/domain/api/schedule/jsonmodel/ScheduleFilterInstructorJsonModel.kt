package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * An instructor to filter the class schedule by.
 */
@JsonClass(generateAdapter = true)
data class ScheduleFilterInstructorJsonModel(
    val member_id: Long,
    val name: String,
    val picture: String = ""
) : JsonModel
