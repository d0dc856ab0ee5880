/*
 * Fetches a challenge's leaderboard for one rank option on the IO dispatcher and maps each ranking
 * entry to a ChallengeLeaderboardUserItem for the list.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.virtuagym.domain.model.challengeranking.ChallengeLeaderboardRankOption
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChallengeLeaderboardInteractor @Inject constructor() {
    @Inject
    lateinit var apiClient: RetrofitApiClient

    suspend fun getRankedUsers(
        challengeId: Long,
        option: ChallengeLeaderboardRankOption,
        userId: Int,
    ): List<ChallengeLeaderboardUserItem> {
        return withContext(Dispatchers.IO) {
            val client = apiClient.challengesApi
            val response = client.getChallengeRankings(challengeId, option.technicalName, 100, userId)

            // An error response has no body, so it, like a missing result, gives an empty list
            // instead of throwing.
            val ranking = response.body()?.result ?: emptyList()

            // The ranking is converted with toInt, and dif_since_start becomes the row's displayed
            // value alongside its unit.
            ranking.map { rankingJson ->
                ChallengeLeaderboardUserItem(
                    rankingJson.user_id,
                    rankingJson.ranking.toInt(),
                    rankingJson.user_avatar,
                    rankingJson.user_displayname,
                    rankingJson.dif_since_start,
                    rankingJson.unit,
                )
            }
        }
    }

    companion object
}
