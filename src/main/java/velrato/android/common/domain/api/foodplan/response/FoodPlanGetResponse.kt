/*
 * Moshi-serializable reply to the food plan GET call: status code and message, result count,
 * server timestamp and a nullable list of food plan JSON models.
 */
package velrato.android.common.domain.api.foodplan.response

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.foodplan.jsonmodel.FoodPlanJsonModel
import velrato.android.networking.api.response.BaseApiGetResponseV0

@JsonClass(generateAdapter = true)
data class FoodPlanGetResponse(
    override var statuscode: Int,
    override var statusmessage: String,
    override var result_count: Long,
    override var timestamp: Long,
    override var result: List<FoodPlanJsonModel>?
    ) : BaseApiGetResponseV0<FoodPlanJsonModel>
