/*
 * Gives the coach feed its client count and its updates, gathered client by client.
 * getClientUpdates reads every stored client of the signed-in user and keeps each distinct remote
 * user id. For each id, one after another, it asks the social update API for one page of that
 * user's own updates in the primary club. The results are mapped to SocialUpdate models and tagged
 * with the client's id, in client order.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.feed.model

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.socialupdate.client.SocialUpdateApiClient
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/** The coach's stored clients and, page by page, what they posted. */
class CoachHomeFeedInteractor @Inject constructor() {

    @Inject lateinit var coachClientRepository: CoachClientRepository

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var retrofitApiClient: RetrofitApiClient

    @Inject lateinit var socialUpdateMapper: SocialUpdateMapper

    /** An update with the client who posted it. */
    class ClientUpdate(val clientUserId: Long, val socialUpdate: SocialUpdate)

    fun getClientCount(): Int = coachClientRepository.countClients(userDetails.getUserId())

    /** Page [page] (from 1) of each client's own stream; a client whose stream fails adds nothing. */
    suspend fun getClientUpdates(page: Int): List<ClientUpdate> {
        /**
         * Int.MAX_VALUE as the limit with offset 0 reads every client in one query.
         */
        val clients = coachClientRepository.getClients(userDetails.getUserId(), null, Int.MAX_VALUE, 0)
        /**
         * Clients without a remote id are skipped, and distinct keeps a shared id from being asked
         * for twice.
         */
        return clients.mapNotNull { it.remoteUserId }.distinct().flatMap { userId ->
            val response = try {
                retrofitApiClient.socialUpdateApiClient.getUserSocialUpdates(
                    userDetails.getPrimaryClubId(), userId.toInt(), SocialUpdateApiClient.ContentType.OWN.id, PAGE_SIZE, page
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so a cancelled caller stops here instead of the client
                // being treated as failed.
                throw e
            } catch (e: Exception) {
                return@flatMap emptyList<ClientUpdate>()
            }
            // An error response, or a body without a result, adds no updates for this client, the
            // same as a thrown call.
            val models = if (response.isSuccessful) response.body()?.result.orEmpty() else emptyList()
            socialUpdateMapper.fromJsonModels(models).map { ClientUpdate(userId, it) }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
