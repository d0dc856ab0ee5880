/*
 * Fetches food plans from the remote food-plan API and sends single plans back to it. The GET call
 * passes the last recorded food-plan sync timestamp, converted to Unix time, as its argument, and
 * get() maps the response list into domain models through the injected mapper. put() serializes
 * one plan with the same mapper and sends it on the IO dispatcher. Both injected fields are
 * lateinit, so injection must finish before any request method runs.
 */
package velrato.android.common.domain.api.foodplan.requester

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.api.foodplan.response.FoodPlanGetResponse
import velrato.android.common.domain.model.foodplan.FoodPlan
import velrato.android.common.domain.model.foodplan.FoodPlanMapper
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.extensions.mapResponseList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import javax.inject.Inject

open class FoodPlanRequester @Inject constructor() : ApiRequester() {

    @Inject lateinit var mapper: FoodPlanMapper
    @Inject lateinit var retrofitApiClient: RetrofitApiClient

    /**
     * Returns the raw Retrofit response so callers can inspect status and body themselves; get()
     * is the mapped variant built on it.
     */
    suspend fun executeGetApiRequest(): Response<FoodPlanGetResponse> {
        val syncTimestamp = CommonSyncTimestampTracker.getLastSyncTimestamp(CommonSyncTimestampTracker.Options.FOOD_PLAN).toUnixTime()
        return retrofitApiClient.foodPlanApi.get(syncTimestamp)
    }

    suspend fun get(): List<FoodPlan> {
        val foodPlansResponse = executeGetApiRequest()
        return foodPlansResponse.mapResponseList(mapper)
    }

    /**
     * Unlike get(), this switches to Dispatchers.IO itself and returns whatever the API put call
     * returns.
     */
    suspend fun put(foodPlan: FoodPlan) = withContext(Dispatchers.IO) {
        val requestBody = mapper.toJsonRequestBody(foodPlan)
        retrofitApiClient.foodPlanApi.put(requestBody)
    }
}
