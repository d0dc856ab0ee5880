/*
 * Holds a status text, a numeric status code and one event model; the annotation asks Moshi for a
 * dedicated adapter.
 */
package velrato.android.common.domain.api.scheduleflexible.response

import com.squareup.moshi.JsonClass

import velrato.android.common.domain.api.scheduleflexible.jsonmodel.FlexibleScheduleEventJsonModel

@JsonClass(generateAdapter = true)
data class FlexibleScheduleEventDetailGetResponse(
        var status: String,
        var status_code: Int,
        var data: FlexibleScheduleEventJsonModel
)
