/*
 * Server calls behind the challenge detail screen. They join or leave a challenge for the current
 * user and club through the challenges API, and load one challenge through ChallengeRequester,
 * both as suspend functions.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.model

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.challenge.requestbody.ChallengeJoinRequestBody
import velrato.android.common.extensions.await
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester
import velrato.android.virtuagym.domain.model.challenge.Challenge
import javax.inject.Inject
import retrofit2.Response

class ChallengeDetailInteractor @Inject constructor() {
    @Inject
    lateinit var challengeRequester: ChallengeRequester

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var apiClient: RetrofitApiClient

    /**
     * Sends 1 to join and 0 to leave, with club and user ids read from userDetails at call time;
     * the raw Retrofit response is returned, so the caller must check for success.
     */
    suspend fun joinChallenge(
        challengeId: Long,
        join: Boolean,
    ): Response<Void> {
        val client = apiClient.challengesApi
        return client.joinChallenge(
            challengeId,
            userDetails.getClubId(),
            userDetails.getUserId(),
            ChallengeJoinRequestBody(
                if (join) 1 else 0,
            ),
        )
    }

    /** The challenge as the server has it now, with the user's progress and joined flag. */
    suspend fun getChallenge(challengeId: Long): Challenge =
        challengeRequester.getChallenge(challengeId).await()
}
