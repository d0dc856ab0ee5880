package velrato.android.common.data.json

import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.api.response.BaseApiResponse

/**
 * Reads an API response body as the response class of its area and hands out the JSON models of
 * its result.
 */
abstract class ApiResponseParser<T : JsonModel>(private val responseClass: Class<out BaseApiResponse<T>>) {

    open fun parse(apiResponse: ApiResponse): List<T> =
        LoganSquare.parse(apiResponse.responseBody, responseClass).getResults()
}
