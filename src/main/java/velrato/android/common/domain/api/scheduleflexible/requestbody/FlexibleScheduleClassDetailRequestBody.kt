/*
 * Holds one integer participant id as a request body, converted to and from JSON by
 * FlexibleScheduleClassDetailRequestBodyJsonAdapter.
 */
package velrato.android.common.domain.api.scheduleflexible.requestbody

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class FlexibleScheduleClassDetailRequestBody(val participant_id: Int) : JsonModel
