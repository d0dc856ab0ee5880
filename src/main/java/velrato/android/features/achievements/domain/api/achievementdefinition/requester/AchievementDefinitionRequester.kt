/*
 * Wraps the blocking definitions call in a Single that maps each server entry to a domain
 * definition, or fails with the response's message and code.
 */
package velrato.android.features.achievements.domain.api.achievementdefinition.requester

import rx.Single
import velrato.android.common.data.api.ApiRepository
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinition
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinitionMapper
import javax.inject.Inject

/** Fetches the achievement definitions from the server. */
class AchievementDefinitionRequester @Inject constructor() {

    @Inject
    lateinit var achievementDefinitionMapper: AchievementDefinitionMapper

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    /** Fails with the server's status when the server refuses the call. */
    fun getAchievementDefinitions(): Single<List<AchievementDefinition>> = Single.fromCallable {
        // The call runs only when the Single is subscribed, and it blocks whatever thread the
        // subscription runs on.
        val response = retrofitApiClient.achievementApi.getDefinitions().execute()
        if (!response.isSuccessful) {
            throw ApiRepository.VirtuagymApiException(response.message(), response.code())
        }
        // A missing body or a missing result list gives an empty list, not an error.
        response.body()?.result.orEmpty().map { achievementDefinitionMapper.map(it) }
    }
}
