/*
 * Retrofit endpoint that posts a barcode and gets back food definitions.
 */
package velrato.android.common.domain.api.foodbarcode

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import velrato.android.common.domain.api.foodbarcode.requestbody.FoodBarcodeJsonRequestBody
import velrato.android.common.domain.api.fooddefinition.response.FoodDefinitionApiResponse

/** Looks a barcode up: the foods that carry it. */
interface FoodBarcodeApi {

    /**
     * A POST because the barcode travels in the JSON body; the answer is a food definition
     * response.
     */
    @POST("v0/food/barcode")
    suspend fun find(@Body body: FoodBarcodeJsonRequestBody): Response<FoodDefinitionApiResponse>
}
