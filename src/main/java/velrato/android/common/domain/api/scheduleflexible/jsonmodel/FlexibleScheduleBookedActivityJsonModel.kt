package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * The activity of a booked flexible schedule event.
 */
@JsonClass(generateAdapter = true)
data class FlexibleScheduleBookedActivityJsonModel(
    val id: Long,
    val activity_id: Long,
    val name: String?,
    val description: String?,
    val photo: String?,
    val settings: FlexibleScheduleEventSettingsJsonModel,
    val category_type: String?
) : JsonModel
