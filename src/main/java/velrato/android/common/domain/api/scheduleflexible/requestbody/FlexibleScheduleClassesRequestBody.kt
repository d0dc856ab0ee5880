/*
 * Holds an event type, start and end date strings and two boolean flags as a request body,
 * converted to and from JSON by FlexibleScheduleClassesRequestBodyJsonAdapter.
 */
package velrato.android.common.domain.api.scheduleflexible.requestbody

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class FlexibleScheduleClassesRequestBody(val event_type: String, val date_start: String,
        val date_end: String, val incomplete: Boolean, val booking_rules: Boolean) : JsonModel
