/*
 * Wraps a scanned barcode in the lookup request body, and turns the lookup reply into food
 * definitions.
 */
package velrato.android.common.domain.model.foodbarcode

import velrato.android.common.domain.api.foodbarcode.requestbody.FoodBarcodeJsonRequestBody
import velrato.android.common.domain.api.fooddefinition.response.FoodDefinitionApiResponse
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import velrato.android.common.domain.model.fooddefinition.FoodDefinitionMapper
import javax.inject.Inject

/** Builds a barcode lookup and reads its reply as the foods found. */
class FoodBarcodeMapper @Inject constructor() {

    /**
     * Created here directly, not injected.
     */
    private val foodDefinitionMapper = FoodDefinitionMapper()

    fun toJsonRequestBody(barcode: String): FoodBarcodeJsonRequestBody = FoodBarcodeJsonRequestBody(barcode)

    /**
     * A reply without a result gives an empty list instead of failing.
     */
    fun fromResponse(response: FoodDefinitionApiResponse): List<FoodDefinition> =
        foodDefinitionMapper.fromJsonModels(response.result.orEmpty())
}
