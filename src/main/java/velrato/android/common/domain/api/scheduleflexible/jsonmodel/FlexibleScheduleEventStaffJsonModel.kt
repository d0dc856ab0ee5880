package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * A staff member who leads a flexible schedule event.
 */
@JsonClass(generateAdapter = true)
data class FlexibleScheduleEventStaffJsonModel(
    val name: String? = null,
    val member_id: Long? = null,
    val photo_id: String = ""
) : JsonModel
