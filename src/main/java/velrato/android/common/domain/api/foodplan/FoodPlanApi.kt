/*
 * Retrofit suspend calls for food plans, both under v0/food/plan.
 */
package velrato.android.common.domain.api.foodplan

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query
import velrato.android.common.domain.api.foodplan.requestbody.FoodPlanJsonRequestBody
import velrato.android.common.domain.api.foodplan.response.FoodPlanGetResponse
import velrato.android.common.domain.api.foodplan.response.FoodPlanPutResponse

/** The user's food plans: those changed since a time (seconds), and writing one. */
interface FoodPlanApi {

    /**
     * Returns the raw Response, so callers check the status before they use the body.
     */
    @GET("v0/food/plan")
    suspend fun get(@Query("sync_from") syncFrom: Long): Response<FoodPlanGetResponse>

    /**
     * Storing uses the same path as reading and sends the plan as the JSON body.
     */
    @PUT("v0/food/plan")
    suspend fun put(@Body body: FoodPlanJsonRequestBody): Response<FoodPlanPutResponse>
}
