/*
 * Holds the community screen state in a state flow and changes it only through setState copies,
 * each call reading the latest state through viewState. The social feed is loaded page by page and
 * merged into the existing list, and joined groups are ranked by their unread notification counts.
 * Likes on posts are sent to the server and undone on the model if the call fails. Email
 * verification and group sync results are shown through dialogs and flags in the state.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import velrato.android.common.data.api.ApiRepository
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.BaseApiClient
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository
import velrato.android.common.domain.api.socialupdate.client.SocialUpdateApiClient
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.forEachParallel
import velrato.android.common.extensions.observeWorkStateOptional
import velrato.android.common.presentation.base.BaseViewModel
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.virtuagym.domain.db.notification.NotificationRepository
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItemRepository
import velrato.android.virtuagym.presentation.screen.home.community.model.CommunityState
import kotlinx.coroutines.flow.MutableStateFlow

class CommunityViewModel(
    initialState: CommunityState,
    private val groupOverviewItemRepository: GroupOverviewItemRepository,
    private val syncWorkerManager: SyncWorkerManager,
    val accentColor: AccentColor,
    val primaryColor: PrimaryColor,
    val navigator: Navigator,
    private val notificationRepository: NotificationRepository,
    val userDetails: UserDetails,
    val clubFeatures: ClubFeatures,
    val externalActionHandler: ExternalActionHandler,
    private val socialUpdateApiRepository: SocialUpdateApiRepository,
    private val baseApiClient: BaseApiClient,
) : BaseViewModel<CommunityState>(
    MutableStateFlow(initialState),
) {

    /**
     * Set only after a page beyond the first comes back empty; from then on loadSocialUpdates
     * returns at once for the rest of this instance's life, because that assignment is never
     * reached again.
     */
    private var reachedEnd = false

    /**
     * Read afresh on each access, so a read made after a setState call sees that update, for
     * example feedPage when the next page number is worked out.
     */
    private val viewState: CommunityState
        get() = currentState()

    fun hideBottomSheet() {
        setState {
            copy(bottomSheetType = CommunityState.BottomSheetType.NONE)
        }
    }

    fun hideDialog() {
        setState {
            copy(dialogType = CommunityState.DialogType.NONE)
        }
    }

    /**
     * Loading and pull-to-refresh flags are cleared together, here in two separate state updates.
     */
    fun clearLoadingFlags() {
        setState {
            copy(isLoadingGroups = false)
        }
        setState {
            copy(isPullDownRefreshing = false)
        }
    }

    /**
     * The page requested is the current feedPage, and it is raised only after a successful call
     * with isNextPage set. For example, with feedPage 1 and isNextPage true, page 1 is fetched and
     * feedPage becomes 2, so the next call fetches page 2.
     */
    suspend fun loadSocialUpdates(showLoading: Boolean, isNextPage: Boolean) {
        if (reachedEnd) return
        // The full loading state is shown only for the first page when asked for, so a user
        // scrolling to later pages keeps seeing the existing list.
        if (viewState.feedPage == 1 && showLoading) {
            setState {
                copy(
                    socialUpdateApiResult = ApiResult.Loading,
                )
            }
        }

        setState {
            copy(
                isLoadingNextPage = isNextPage,
            )
        }

        // The current list is copied so that new entries are appended to it rather than replacing
        // it.
        val socialUpdates = viewState.socialUpdates.toMutableList()
        val newSocialUpdatesRaw = socialUpdateApiRepository.getUserSocialUpdates(
            clubId = userDetails.getClubId(),
            userId = userDetails.getUserId(),
            contentTypeId = SocialUpdateApiClient.ContentType.FOLLOWING.id,
            entriesPerPage = 10,
            page = viewState.feedPage,
        )

        if (newSocialUpdatesRaw is ApiResult.Success) {
            socialUpdates.addAll(newSocialUpdatesRaw.data)

            // distinctBy keeps the first entry for each remoteId, so an item already in the list
            // wins over a refetched copy. The result is then ordered newest first by timestamp.
            val uniqueSocialUpdates = socialUpdates
                .distinctBy {
                    it.remoteId
                }
                .sortedByDescending {
                    it.timestamp
                }

            // An empty first page is not treated as the end. For example, an empty page 3 sets
            // reachedEnd, while an empty page 1 leaves it false and shows EMPTY_DATA instead.
            reachedEnd = newSocialUpdatesRaw.data.isEmpty() && viewState.feedPage != 1

            setState {
                copy(
                    socialUpdates = uniqueSocialUpdates,
                    socialUpdateApiResult = newSocialUpdatesRaw,
                    noContentReason = if (uniqueSocialUpdates.isEmpty()) {
                        CommunityState.NoContentReason.EMPTY_DATA
                    } else {
                        CommunityState.NoContentReason.NONE
                    },
                    feedPage = if (isNextPage) viewState.feedPage + 1 else viewState.feedPage,
                    hasNetworkError = false,
                    isLoadingNextPage = false,
                )
            }
        } else if (newSocialUpdatesRaw is ApiResult.Error) {
            // On error the list, feedPage and hasNetworkError are left as they were, so a retry
            // asks for the same page again. A result that is neither Success nor Error leaves
            // isLoadingNextPage as it was set above.
            setState {
                copy(
                    socialUpdateApiResult = newSocialUpdatesRaw,
                    noContentReason = CommunityState.NoContentReason.NO_INTERNET,
                    isLoadingNextPage = false,
                )
            }
        }
    }

    /**
     * The sent dialog needs both a successful HTTP response and a body statuscode of 200. A
     * missing body or any other code shows the failed dialog.
     */
    suspend fun sendVerificationEmail() {
        val response = baseApiClient.sendVerificationEmailApiClient.post(userDetails.getUserId())
        if (response.isSuccessful) {
            if (response.body()?.statuscode == 200) {
                showDialog(
                    CommunityState.DialogType.EMAIL_VERIFICATION_SENT,
                )
            } else {
                showDialog(
                    CommunityState.DialogType.EMAIL_VERIFICATION_FAILED,
                )
            }
        } else {
            showDialog(
                CommunityState.DialogType.EMAIL_VERIFICATION_FAILED,
            )
        }
    }

    fun showErrorMessage(message: String?) {
        setState {
            copy(
                errorMessage = message,
            )
        }
    }

    fun showDialog(dialogType: CommunityState.DialogType) {
        setState {
            copy(
                dialogType = dialogType,
            )
        }
    }

    /**
     * The loading flags are raised only for a pull-to-refresh. The first callback runs onSuccess
     * before clearing them, and the second also sets hasNetworkError.
     */
    fun startJoinedGroupsSync(showPullToRefreshLoading: Boolean, onSuccess: () -> Unit) {
        if (showPullToRefreshLoading) {
            setState {
                copy(isPullDownRefreshing = true)
            }
            setState {
                copy(isLoadingGroups = true)
            }
        }
        syncWorkerManager.startSync(FitnessSyncWorkerType.JOINED_GROUPS_SYNC.type)
            .observeWorkStateOptional({
                onSuccess()
                clearLoadingFlags()
            }, {
                clearLoadingFlags()
                setState {
                    copy(hasNetworkError = true)
                }
                clearLoadingFlags()
            })
    }

    /**
     * Each group's unread count is looked up in parallel and keyed by group id. The groups are
     * then sorted by that count, highest first, and the counts outside the top
     * GROUP_AMOUNT_NOTIFICATION_LIMIT groups are added up. For example, counts 4,3,2,2,1,1 total
     * 13, the top five hold 12, so remainingNotificationCount is 1. The state still receives the
     * full sorted list.
     */
    suspend fun getJoinedGroups() {
        val joinedGroups = groupOverviewItemRepository.findJoinedGroups(userDetails.getUserId())

        val notificationMap = LinkedHashMap<Int, Int>()

        joinedGroups.map {
            it.id
        }.forEachParallel {
            // Notifications are matched to a group by this deep link, which is built from the
            // group id.
            val amount = notificationRepository.countNotificationsForLink("virtuagym://app.virtuagym.com/fitness/group/$it")
            notificationMap[it] = amount
        }

        val sortedGroups = joinedGroups.sortedByDescending {
            // getValue cannot miss here, because every joined group id was written into the map
            // above.
            notificationMap.getValue(it.id)
        }

        var notificationsHiddenDueToLimit = notificationMap.values.sum()
        val trimmedSortedGroups = sortedGroups.take(GROUP_AMOUNT_NOTIFICATION_LIMIT)

        for (group in trimmedSortedGroups) {
            val notificationAmount = notificationMap.getValue(group.id)
            notificationsHiddenDueToLimit -= notificationAmount
        }

        clearLoadingFlags()
        setState {
            copy(
                joinedGroups = sortedGroups,
                unreadNotificationPerGroup = notificationMap,
                remainingNotificationCount = notificationsHiddenDueToLimit,
            )
        }
    }

    /**
     * Posts made from messages go to the message like call and others to the update like call,
     * both using the same id and sending liked as 1 or 0.
     */
    suspend fun togglePostLiked(
        socialUpdate: SocialUpdate,
        updateId: Int,
        newLiked: Boolean,
    ) {
        val apiResult = if (!socialUpdate.isDerivedFromMessage) {
            socialUpdateApiRepository.likeSocialUpdate(
                updateId = updateId,
                liked = if (newLiked) 1 else 0,
            )
        } else {
            socialUpdateApiRepository.likeMessage(
                messageId = updateId,
                liked = if (newLiked) 1 else 0,
            )
        }

        // On failure the like is rolled back on the model by restoring the previous liked state
        // and undoing the one-step change to the count.
        if (apiResult is ApiResult.Error) {
            socialUpdate.userLiked = !newLiked
            if (newLiked) socialUpdate.nrLikes-- else socialUpdate.nrLikes++
            if (apiResult.exception is ApiRepository.VirtuagymApiException) {

                // Only status 430 counts as not verified; a null status code is treated as some
                // other error.
                val isNotVerifiedApiException =
                    (apiResult.exception as ApiRepository.VirtuagymApiException).statusCode?.let {
                        it == 430 // 430 HTTP_NOT_VERIFIED
                    } ?: false

                val message = (apiResult.exception as ApiRepository.VirtuagymApiException).message
                if (isNotVerifiedApiException) {
                    // In the not-verified case nothing is shown when the exception has no message.
                    // Any other API error passes its message, which may be null, to
                    // showErrorMessage.
                    message?.let {
                        setState {
                            copy(
                                confirmationMessage = message,
                            )
                        }
                        showDialog(
                            CommunityState.DialogType.EMAIL_NOT_VERIFIED,
                        )
                    }
                } else {
                    showErrorMessage(message)
                }
            }
        }
    }

    companion object {
        /**
         * This is the number of top groups whose notifications are counted as visible; the rest go
         * into remainingNotificationCount.
         */
        private const val GROUP_AMOUNT_NOTIFICATION_LIMIT = 5
    }
}
