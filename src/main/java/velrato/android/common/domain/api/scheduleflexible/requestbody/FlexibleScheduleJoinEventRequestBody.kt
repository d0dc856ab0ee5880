/*
 * Holds one integer participant id as a request body, converted to and from JSON by
 * FlexibleScheduleJoinEventRequestBodyJsonAdapter.
 */
package velrato.android.common.domain.api.scheduleflexible.requestbody

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class FlexibleScheduleJoinEventRequestBody(val participant_id: Int) : JsonModel
