package velrato.android.common.domain.api.fooddefinition.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.domain.api.foodportion.jsonmodel.FoodPortionJsonModel

/**
 * A food or meal as the server sends it. Property names are the JSON keys; the nutrition values
 * are keyed by nutrient number, the portions and meal products by their ids.
 */
@JsonClass(generateAdapter = true)
data class FoodDefinitionJsonModel(
    val id: String,
    val url_id: String = "",
    val name: String,
    val image: String? = null,
    val searchfield: String? = null,
    val nutrition_values: Map<String, Float> = emptyMap(),
    val deleted: Int = 0,
    val timestamp_edit: Int = 0,
    val type: Int = 0,
    val allowed_to_add_or_edit: Boolean = false,
    val is_verified: Boolean = false,
    val group_code: Int? = null,
    val meal_products: Map<String, FoodMealJsonModel> = emptyMap(),
    val barcodes: List<String> = emptyList(),
    val portions: Map<String, FoodPortionJsonModel> = emptyMap(),
    val user_id_owner: Int = 0,
    val club_id: Int = 0,
    val db_id: Int? = null,
    val brand: String? = null,
    val description: String? = null,
) : JsonModel
