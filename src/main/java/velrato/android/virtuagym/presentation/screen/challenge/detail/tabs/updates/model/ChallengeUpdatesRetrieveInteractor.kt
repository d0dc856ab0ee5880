package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.model

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the social updates of a challenge from the server, a page at a time. */
class ChallengeUpdatesRetrieveInteractor @Inject constructor() {
    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    @Inject
    lateinit var socialUpdateMapper: SocialUpdateMapper

    /** Page [page] (from 1) of the challenge's updates; an error answer gives none. */
    suspend fun getUpdates(challengeId: Long, page: Int): List<SocialUpdate> = withContext(Dispatchers.IO) {
        val response = retrofitApiClient.challengesApi.getChallengeUpdates(challengeId, ENTRIES_PER_PAGE, page)
        socialUpdateMapper.fromJsonModels(response.body()?.result ?: emptyList())
    }

    companion object {
        const val ENTRIES_PER_PAGE = 20
    }
}
