/*
 * Wraps the blocking progress call in a Single that maps each server entry to a domain instance
 * stamped with the given user id, or fails with the response's message and code.
 */
package velrato.android.features.achievements.domain.api.achievementinstance.requester

import rx.Single
import velrato.android.common.data.api.ApiRepository
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstance
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstanceMapper
import javax.inject.Inject

/** Fetches the user's achievement progress from the server. */
class AchievementInstanceRequester @Inject constructor() {

    @Inject
    lateinit var achievementInstanceMapper: AchievementInstanceMapper

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    /** Fails with the server's status when the server refuses the call. */
    fun getAchievementInstances(userId: Int): Single<List<AchievementInstance>> = Single.fromCallable {
        // The call runs only when the Single is subscribed, and it blocks the subscribing thread.
        val response = retrofitApiClient.achievementApi.getInstances().execute()
        if (!response.isSuccessful) {
            throw ApiRepository.VirtuagymApiException(response.message(), response.code())
        }
        // A missing body or a missing result list gives an empty list.
        response.body()?.result.orEmpty().map { achievementInstanceMapper.map(it, userId) }
    }
}
