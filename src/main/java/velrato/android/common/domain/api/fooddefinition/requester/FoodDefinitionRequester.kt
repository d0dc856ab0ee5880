package velrato.android.common.domain.api.fooddefinition.requester

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import velrato.android.common.domain.model.fooddefinition.FoodDefinitionMapper
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

/**
 * The user's food definitions on the server: those changed since the last FOOD_DEFINITION sync,
 * read page by page, and storing one.
 */
open class FoodDefinitionRequester @Inject constructor() : ApiRequester() {

    @Inject lateinit var foodDefinitionMapper: FoodDefinitionMapper
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var retrofitApiClient: RetrofitApiClient

    suspend fun get(): List<FoodDefinition> {
        val syncFrom = CommonSyncTimestampTracker.getLastSyncTimestamp(CommonSyncTimestampTracker.Options.FOOD_DEFINITION).toUnixTime()
        return foodDefinitionMapper.fromJsonModels(getAllByPaginationV0(MAX_PER_PAGE) { page, max ->
            retrofitApiClient.foodDefinitionApi.get(syncFrom, page, max)
        })
    }

    /** Stores the definition (new when its id is 0); gives it back as the server keeps it, or null when refused. */
    suspend fun put(foodDefinition: FoodDefinition): FoodDefinition? {
        val body = foodDefinitionMapper.toJsonRequestBody(foodDefinition)
        val response = if (foodDefinition.id > 0) retrofitApiClient.foodDefinitionApi.put(foodDefinition.id, body)
        else retrofitApiClient.foodDefinitionApi.put(body)
        return response.body()?.takeIf { response.isSuccessful }?.let { foodDefinitionMapper.fromJsonModel(it.result) }
    }

    companion object {
        const val MAX_PER_PAGE = 100
    }
}
