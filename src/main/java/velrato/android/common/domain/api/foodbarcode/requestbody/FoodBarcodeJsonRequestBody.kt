/*
 * Carries one barcode string as a Moshi-generated request body that also implements JsonModel.
 */
package velrato.android.common.domain.api.foodbarcode.requestbody

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class FoodBarcodeJsonRequestBody(
    val barcode: String
) : JsonModel
