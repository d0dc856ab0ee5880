/*
 * Turns the server's food definition model into the entity, with its portions mapped through
 * FoodPortionMapper, and builds the body that sends a definition back. The body carries only the
 * texts, type, group code and nutrients; the id, portions, barcodes, owner, club, flags and edit
 * time are not sent.
 */
package velrato.android.common.domain.model.fooddefinition

import com.squareup.moshi.Moshi
import velrato.android.common.data.Mapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.fooddefinition.jsonmodel.FoodDefinitionJsonModel
import velrato.android.common.domain.api.fooddefinition.jsonmodel.NutrientValueJsonModel
import velrato.android.common.domain.api.fooddefinition.requestbody.FoodDefinitionJsonRequestBody
import velrato.android.common.domain.model.foodportion.FoodPortionMapper
import java.util.Locale
import javax.inject.Inject

/** Converts food definitions between the server's json model, the entity and the request body. */
class FoodDefinitionMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<FoodDefinitionJsonModel, FoodDefinition>,
    Mapper.JsonRequestBodyMapper<FoodDefinitionJsonRequestBody, FoodDefinition> {

    private val foodPortionMapper = FoodPortionMapper()

    /**
     * The id is widened to Long and the edit time converted from seconds. deleted is true only
     * when the server sends 1, and is_verified and allowed_to_add_or_edit pass through as verified
     * and editable.
     */
    override fun fromJsonModel(jsonModel: FoodDefinitionJsonModel): FoodDefinition = FoodDefinition(
        jsonModel.id.toLong(),
        jsonModel.name,
        jsonModel.brand,
        jsonModel.description,
        jsonModel.image,
        jsonModel.searchfield,
        jsonModel.type,
        jsonModel.group_code,
        jsonModel.nutrition_values,
        foodPortionMapper.fromJsonModels(jsonModel.portions),
        jsonModel.barcodes,
        jsonModel.user_id_owner,
        jsonModel.club_id,
        jsonModel.is_verified,
        jsonModel.allowed_to_add_or_edit,
        jsonModel.deleted == 1,
        Timestamp.fromSeconds(jsonModel.timestamp_edit),
    )

    /** The body sent for the definition, its texts in the device's language. */
    fun toJsonRequestBody(foodDefinition: FoodDefinition): FoodDefinitionJsonRequestBody = FoodDefinitionJsonRequestBody(
        foodDefinition.name,
        foodDefinition.brand,
        foodDefinition.searchfield,
        foodDefinition.image,
        foodDefinition.type,
        Locale.getDefault().language,
        foodDefinition.description,
        foodDefinition.groupCode,
        nutrientValues.fromJsonValue(foodDefinition.nutritionValues) ?: NutrientValueJsonModel(),
        null,
    )

    companion object {
        // One Moshi adapter is shared by all instances. toJsonRequestBody uses it to turn the map
        // of nutrition values into the nutrient model, and falls back to an empty model when the
        // conversion gives null.
        private val nutrientValues = Moshi.Builder().build().adapter(NutrientValueJsonModel::class.java)
    }
}
