package velrato.android.common.domain.api.foodbarcode.requester

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.model.foodbarcode.FoodBarcodeMapper
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import javax.inject.Inject

/** Looks a scanned barcode up on the server. */
class FoodBarcodeRequester @Inject constructor() : ApiRequester() {

    @Inject lateinit var foodBarcodeMapper: FoodBarcodeMapper
    @Inject lateinit var retrofitApiClient: RetrofitApiClient

    /** The foods that carry the barcode; none when the lookup fails. */
    suspend fun find(barcode: String): List<FoodDefinition> {
        val response = retrofitApiClient.foodBarcodeApi.find(foodBarcodeMapper.toJsonRequestBody(barcode))
        return response.body()?.takeIf { response.isSuccessful }?.let { foodBarcodeMapper.fromResponse(it) }.orEmpty()
    }
}
