package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * Name and description of a flexible schedule event in one language.
 */
@JsonClass(generateAdapter = true)
data class FlexibleScheduleEventDetailTranslationJsonModel(
    val description: String? = null,
    val name: String?
) : JsonModel
