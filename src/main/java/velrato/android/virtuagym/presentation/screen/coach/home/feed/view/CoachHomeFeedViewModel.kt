/*
 * Holds the coach's client feed state and the paging cursor, the public page and endReached
 * fields, which loadClientUpdates updates and coachHomeFeedRefresh resets. checkFreemiumStatus
 * decides isLocked, and both loading paths do nothing while it is set. goToClientProfile stores
 * the found client through the mapper before navigating. togglePostLiked sends a like or unlike
 * and reverts the post locally if the call fails.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.feed.view

import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.presentation.base.BaseViewModel
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.home.feed.model.CoachHomeFeedInteractor
import velrato.android.virtuagym.presentation.screen.coach.home.feed.model.CoachHomeFeedState
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor
import kotlinx.coroutines.flow.MutableStateFlow

class CoachHomeFeedViewModel(
    initialState: CoachHomeFeedState,
    val accentColor: AccentColor,
    color: PrimaryColor,
    val navigator: Navigator,
    val userDetails: UserDetails,
    private val clubFeatures: ClubFeatures,
    private val interactor: CoachHomeFeedInteractor,
    private val socialUpdateRepository: SocialUpdateApiRepository,
    private val clientRepository: CoachClientRepository,
    private val clientDataMapper: CoachClientDataMapper,
    private val membershipInteractor: CoachMembershipInteractor,
    private val networkDetector: NetworkDetector,
) : BaseViewModel<CoachHomeFeedState>(MutableStateFlow(initialState)) {

    /**
     * Set when a page after the first comes back empty; while it is true, loadClientUpdates does
     * nothing until coachHomeFeedRefresh clears it.
     */
    var endReached = false
    private var clientCount = 0
    /**
     * Next page to request; it advances only after a non-empty page fetched with loadNextPages
     * true, and refresh sets it back to 1.
     */
    var page = 1

    suspend fun checkFreemiumStatus() {
        // Without freemium coaching the feed is never locked and clientCount is left unchanged.
        if (!clubFeatures.isFreemiumCoaching()) {
            state.value = state.value.copy(isLocked = false)
            return
        }

        clientCount = interactor.getClientCount()
        val maxClient = membershipInteractor.getMembership().maxClients

        // The feed locks only when the count exceeds the limit: with maxClients 5, five clients
        // stay unlocked and six lock it.
        if (clientCount > maxClient) {
            state.value = state.value.copy(
                isLocked = true,
                maxClients = maxClient,
                noContentReason = CoachHomeFeedState.NoContentReason.SCREEN_LOCKED
            )
        } else {
            state.value = state.value.copy(isLocked = false)
        }
    }

    /**
     * The ID is widened to Long for the lookup; a missing client calls doOnNotFound and skips
     * navigation.
     */
    suspend fun goToClientProfile(clientId: Int, doOnNotFound: () -> Unit) {
        val client = clientRepository.findByUserId(clientId.toLong())

        if (client == null) {
            doOnNotFound()
        } else {
            clientDataMapper.store(client)
            navigator.openClientProfile(animate = false, requestCode = 41)
        }
    }

    suspend fun loadClientUpdates(showLoading: Boolean, loadNextPages: Boolean) {
        // The offline check comes before the endReached and lock checks, so NO_INTERNET is
        // reported even for a finished or locked feed.
        if (!networkDetector.isConnected()) {
            state.value = state.value.copy(
                isLoading = false,
                isPaginating = false,
                noContentReason = CoachHomeFeedState.NoContentReason.NO_INTERNET,
            )
            return
        }

        if (endReached || state.value.isLocked) {
            return
        }

        // The Loading result is shown only for the first page; later pages signal progress through
        // isPaginating alone.
        if (page == 1 && showLoading) state.value = state.value.copy(apiResult = ApiResult.Loading)
        state.value = state.value.copy(isPaginating = loadNextPages)

        // The new page is appended to a copy of the current items rather than replacing them.
        val items = state.value.items.toMutableList()
        val clientUpdates = interactor.getClientUpdates(page)

        if (clientUpdates.isNotEmpty()) {
            val socialUpdates =
                clientUpdates.map { clientUpdate -> clientUpdate.socialUpdate }
            items.addAll(socialUpdates)
            // distinctBy keeps the first occurrence of each remoteId, so an already shown post
            // wins over a refetched copy; the list is then ordered by remoteId, highest first.
            val allUniqueItems = items.distinctBy { it.remoteId }.sortedByDescending { it.remoteId }

            // When loadNextPages is false the page stays the same, so the next call requests that
            // page again.
            if (loadNextPages) page++

            state.value = state.value.copy(
                apiResult = ApiResult.Success(allUniqueItems),
                isLoading = false,
                isPaginating = false,
                items = allUniqueItems,
                noContentReason = when {
                    allUniqueItems.isEmpty() -> CoachHomeFeedState.NoContentReason.EMPTY_DATA
                    else -> CoachHomeFeedState.NoContentReason.NONE
                },
            )
        } else {
            // An empty page after the first one means there is nothing more to load
            endReached = page != 1
            state.value = state.value.copy(
                isLoading = false,
                isPaginating = false,
                noContentReason = when {
                    // An empty first page reports EMPTY_DATA, while items and apiResult keep their
                    // previous values.
                    page == 1 -> CoachHomeFeedState.NoContentReason.EMPTY_DATA
                    else -> CoachHomeFeedState.NoContentReason.NONE
                },
            )
        }
    }

    suspend fun togglePostLiked(socialUpdate: SocialUpdate, updateId: Int, liked: Boolean) {
        // Posts derived from messages go through likeMessage and all others through
        // likeSocialUpdate; liked is sent as 1 or 0.
        val apiResult = if (!socialUpdate.isDerivedFromMessage) {
            socialUpdateRepository.likeSocialUpdate(updateId, if (liked) 1 else 0)
        } else {
            socialUpdateRepository.likeMessage(updateId, if (liked) 1 else 0)
        }

        // On failure the toggle is rolled back by restoring userLiked and undoing the change to
        // nrLikes.
        if (apiResult is ApiResult.Error) {
            socialUpdate.userLiked = !liked
            // With liked true and nrLikes at 11 after the toggle was applied, the count goes back
            // to 10.
            socialUpdate.nrLikes = if (liked) socialUpdate.nrLikes - 1 else socialUpdate.nrLikes + 1
            // Only errorMessage is copied into the state; the reverted post is changed in place
            // and no new items list is emitted.
            state.value = state.value.copy(errorMessage = apiResult.exception.message)
        }
    }
}
