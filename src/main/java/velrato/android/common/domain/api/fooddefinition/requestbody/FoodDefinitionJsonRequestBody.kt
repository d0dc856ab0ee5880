/*
 * Carries a food definition as a request body. nutrition_values is required and is serialized by
 * the NutrientValueJsonModel adapter, while the nullable fields may be null.
 */
package velrato.android.common.domain.api.fooddefinition.requestbody

import com.squareup.moshi.JsonClass

import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.domain.api.fooddefinition.jsonmodel.FoodMealJsonModel
import velrato.android.common.domain.api.fooddefinition.jsonmodel.NutrientValueJsonModel

@JsonClass(generateAdapter = true)
data class FoodDefinitionJsonRequestBody(
    val name: String,
    val brand: String?,
    val searchfield: String?,
    val image: String?,
    val type: Int,
    val language: String,
    val description: String?,
    val group_code: Int?,
    val nutrition_values: NutrientValueJsonModel,
    val meal_products: Map<String, FoodMealJsonModel>?,
) : JsonModel
