package velrato.android.common.domain.api.scheduleflexible.response

import com.squareup.moshi.JsonClass

/**
 * Reply to cancelling a booking of a flexible schedule event.
 */
@JsonClass(generateAdapter = true)
data class FlexibleScheduleEventCancelDeleteResponse(
    val status: String,
    val status_code: Int
)
