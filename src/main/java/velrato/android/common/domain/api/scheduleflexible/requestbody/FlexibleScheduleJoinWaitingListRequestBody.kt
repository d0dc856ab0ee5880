/*
 * Holds one integer member id as a request body, converted to and from JSON by
 * FlexibleScheduleJoinWaitingListRequestBodyJsonAdapter.
 */
package velrato.android.common.domain.api.scheduleflexible.requestbody

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class FlexibleScheduleJoinWaitingListRequestBody(val member_id: Int) : JsonModel
