package velrato.android.common.domain.api.fooddefinition.jsonmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * Nutrient values of a food, keyed by their nutrient numbers; a value the server leaves out is null.
 */
@JsonClass(generateAdapter = true)
data class NutrientValueJsonModel(
    @Json(name = "203") val protein: Double? = null,
    @Json(name = "204") val fat: Double? = null,
    @Json(name = "205") val carbohydrate: Double? = null,
    @Json(name = "208") val calories: Double? = null,
    @Json(name = "221") val alcohol: Double? = null,
    @Json(name = "268") val kilojoule: Double? = null,
    @Json(name = "269") val sugars: Double? = null,
    @Json(name = "291") val fiber: Double? = null,
    @Json(name = "301") val calcium: Double? = null,
    @Json(name = "303") val iron: Double? = null,
    @Json(name = "304") val magnesium: Double? = null,
    @Json(name = "305") val phosphorus: Double? = null,
    @Json(name = "306") val potassium: Double? = null,
    @Json(name = "307") val sodium: Double? = null,
    @Json(name = "309") val zinc: Double? = null,
    @Json(name = "312") val copper: Double? = null,
    @Json(name = "317") val selenium: Double? = null,
    @Json(name = "319") val vitaminA: Double? = null,
    @Json(name = "323") val vitaminE: Double? = null,
    @Json(name = "328") val vitaminD: Double? = null,
    @Json(name = "401") val vitaminC: Double? = null,
    @Json(name = "404") val vitaminB1: Double? = null,
    @Json(name = "405") val vitaminB2: Double? = null,
    @Json(name = "415") val vitaminB6: Double? = null,
    @Json(name = "418") val vitaminB12: Double? = null,
    @Json(name = "431") val folic: Double? = null,
    @Json(name = "601") val cholesterol: Double? = null,
    @Json(name = "606") val fattyAcidsSaturated: Double? = null,
    @Json(name = "645") val fattyAcidsUnsaturated: Double? = null
) : JsonModel
