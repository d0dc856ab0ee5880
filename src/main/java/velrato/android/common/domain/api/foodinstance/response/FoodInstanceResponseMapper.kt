package velrato.android.common.domain.api.foodinstance.response

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.model.foodinstance.FoodInstanceMapper
import javax.inject.Inject

/** Reads a food log reply as the logged foods it holds, keeping the reply for its time and state. */
class FoodInstanceResponseMapper @Inject constructor() {

    @Inject lateinit var apiResponseParser: FoodInstanceApiResponseParser
    @Inject lateinit var foodInstanceMapper: FoodInstanceMapper

    fun map(apiResponse: ApiResponse): FoodInstanceGetResponse =
        FoodInstanceGetResponse(foodInstanceMapper.fromJsonModels(apiResponseParser.parse(apiResponse)), apiResponse)
}
