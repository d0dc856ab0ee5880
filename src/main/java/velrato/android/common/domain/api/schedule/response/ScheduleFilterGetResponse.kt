package velrato.android.common.domain.api.schedule.response

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.schedule.jsonmodel.ScheduleFilterJsonModel

/**
 * The filter options of the class schedule.
 */
@JsonClass(generateAdapter = true)
data class ScheduleFilterGetResponse(
    val result: ScheduleFilterJsonModel
)
