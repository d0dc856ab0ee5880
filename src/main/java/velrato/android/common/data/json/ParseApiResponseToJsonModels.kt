package velrato.android.common.data.json

import rx.functions.Func1
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.data.api.response.ApiResponse

/**
 * Turns the response of an API request into the JSON models its parser reads from it.
 */
class ParseApiResponseToJsonModels<T : JsonModel>(private val parser: ApiResponseParser<T>) : Func1<ApiResponse, List<T>> {

    override fun call(apiResponse: ApiResponse): List<T> = parser.parse(apiResponse)
}
