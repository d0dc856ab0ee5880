/*
 * Holds a decoded food-definition GET response, with its status, count, timestamp and an optional
 * result list, as a BaseApiGetResponseV0.
 */
package velrato.android.common.domain.api.fooddefinition.response

import com.squareup.moshi.JsonClass

import velrato.android.common.domain.api.fooddefinition.jsonmodel.FoodDefinitionJsonModel
import velrato.android.networking.api.response.BaseApiGetResponseV0

/**
 * With generateAdapter = true, Moshi looks up FoodDefinitionApiResponseJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class FoodDefinitionApiResponse (
        override var statuscode: Int,
        override var statusmessage: String,
        override var result_count: Long,
        override var timestamp: Long,
        override var result: List<FoodDefinitionJsonModel>?
) : BaseApiGetResponseV0<FoodDefinitionJsonModel>
