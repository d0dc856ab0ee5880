package velrato.android.common.domain.model.foodportion

import velrato.android.common.domain.api.foodportion.jsonmodel.FoodPortionJsonModel
import javax.inject.Inject

/** Converts a food's portions between the server's form (keyed by portion id) and the entities. */
class FoodPortionMapper @Inject constructor() {

    fun fromJsonModels(portions: Map<String, FoodPortionJsonModel>): List<FoodPortion> =
        portions.map { (id, portion) -> FoodPortion(id.toLong(), portion.name, portion.weight) }

    fun toJsonModels(portions: List<FoodPortion>): Map<String, FoodPortionJsonModel> =
        portions.associate { it.id.toString() to FoodPortionJsonModel(it.name, it.weight) }
}
