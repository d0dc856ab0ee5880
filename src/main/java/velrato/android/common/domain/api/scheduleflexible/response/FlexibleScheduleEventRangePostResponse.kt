/*
 * Same shape as the detail response, except that data is a list of event models, which may be
 * empty.
 */
package velrato.android.common.domain.api.scheduleflexible.response

import com.squareup.moshi.JsonClass

import velrato.android.common.domain.api.scheduleflexible.jsonmodel.FlexibleScheduleEventJsonModel

@JsonClass(generateAdapter = true)
data class FlexibleScheduleEventRangePostResponse(
        var status: String,
        var status_code: Int,
        var data: List<FlexibleScheduleEventJsonModel>
)
