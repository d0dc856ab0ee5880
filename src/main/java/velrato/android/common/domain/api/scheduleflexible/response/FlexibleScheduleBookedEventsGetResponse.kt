package velrato.android.common.domain.api.scheduleflexible.response

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.scheduleflexible.jsonmodel.FlexibleScheduleBookedEventJsonModel
import velrato.android.common.domain.api.scheduleflexible.jsonmodel.FlexibleSchedulePaginationJsonModel

/**
 * One page of the events the user has booked in the flexible schedule.
 */
@JsonClass(generateAdapter = true)
data class FlexibleScheduleBookedEventsGetResponse(
    val data: List<FlexibleScheduleBookedEventJsonModel>,
    val meta: FlexibleSchedulePaginationJsonModel
)
