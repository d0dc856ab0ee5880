package velrato.android.common.domain.api.foodplan.response

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.foodplan.jsonmodel.FoodPlanPutResultJsonModel

/**
 * Reply to a stored food plan.
 */
@JsonClass(generateAdapter = true)
data class FoodPlanPutResponse(
    val result: FoodPlanPutResultJsonModel
)
