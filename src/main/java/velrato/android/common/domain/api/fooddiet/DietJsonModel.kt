package velrato.android.common.domain.api.fooddiet

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * A diet: its share of carbohydrate, protein and fat, which are required, and its texts, which
 * stay empty when the server leaves them out.
 */
@JsonClass(generateAdapter = true)
data class DietJsonModel(
    val carb: Long,
    val protein: Long,
    val fat: Long,
    val name: String = "",
    val description: String = "",
    val type: String = "",
    val select: String = ""
) : JsonModel
