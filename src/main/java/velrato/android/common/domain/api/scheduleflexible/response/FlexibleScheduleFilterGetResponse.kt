package velrato.android.common.domain.api.scheduleflexible.response

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.scheduleflexible.jsonmodel.FlexibleScheduleFilterJsonModel

/**
 * The filter options of the flexible schedule.
 */
@JsonClass(generateAdapter = true)
data class FlexibleScheduleFilterGetResponse(
    val data: FlexibleScheduleFilterJsonModel
)
