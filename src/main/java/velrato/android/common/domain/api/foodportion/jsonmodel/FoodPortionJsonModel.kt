package velrato.android.common.domain.api.foodportion.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * A portion of a food: its name and its weight in grams. The portion's id is its key in the
 * food's portions.
 */
@JsonClass(generateAdapter = true)
data class FoodPortionJsonModel(
    val name: String,
    val weight: Float
) : JsonModel
