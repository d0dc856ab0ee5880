package velrato.android.common.domain.api.fooddefinition.response

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.fooddefinition.jsonmodel.FoodDefinitionJsonModel

/**
 * Reply to a stored food definition: the definition as the server keeps it.
 */
@JsonClass(generateAdapter = true)
data class FoodDefinitionPutResponse(
    val result: FoodDefinitionJsonModel
)
