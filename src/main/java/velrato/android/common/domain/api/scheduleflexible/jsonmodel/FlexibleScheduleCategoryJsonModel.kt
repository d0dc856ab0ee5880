package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * A category of the flexible schedule; both fields are required.
 */
@JsonClass(generateAdapter = true)
data class FlexibleScheduleCategoryJsonModel(
    val category_guid: String,
    val name: String
) : JsonModel
