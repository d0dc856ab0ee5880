/*
 * Holds one meal product entry: a portion id defaulting to 0, plus amount and weight strings.
 */
package velrato.android.common.domain.api.fooddefinition.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class FoodMealJsonModel(
    val portion_id: Int = 0,
    val amount: String,
    val weight: String
): JsonModel
