/*
 * Parses a food log reply into FoodInstanceJsonModels, passing ApiResponseParser
 * FoodInstanceApiResponseJsonModel as the shape of the reply.
 */
package velrato.android.common.domain.api.foodinstance.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.foodinstance.jsonmodel.FoodInstanceJsonModel
import javax.inject.Inject

class FoodInstanceApiResponseParser @Inject constructor() : ApiResponseParser<FoodInstanceJsonModel>(FoodInstanceApiResponseJsonModel::class.java)
