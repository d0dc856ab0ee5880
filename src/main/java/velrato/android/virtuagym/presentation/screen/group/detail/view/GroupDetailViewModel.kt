/*
 * Holds the group detail screen's state in a MutableStateFlow, and every method changes it by
 * copying the current GroupDetailState and passing the copy to updateState. requestGroupDetails
 * shows the stored group first and then requestGroupDetailsFromRemote replaces it, saving the
 * server copy with ReplaceGroups and rebuilding the header through updateGroupHeader.
 * loadSocialUpdates pages the group's messages ten at a time, merges them with those already
 * shown, and takes the pinned ones out of the feed, using the endReached flag to stop paging.
 * Joining or leaving, liking and the verification email report their outcome through API result
 * fields and dialogType.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.api.ApiRepository
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.BaseApiClient
import velrato.android.common.domain.api.group.GroupApiRepository
import velrato.android.common.domain.api.group.jsonmodel.GroupJoinRequestBody
import velrato.android.common.domain.api.message.MessageApiRepository
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.group.Group
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.model.usercompact.UserCompact
import velrato.android.common.domain.model.usercompact.UserCompactMapper
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester
import velrato.android.common.presentation.base.BaseViewModel
import velrato.android.virtuagym.domain.db.group.GroupDataMapper
import velrato.android.virtuagym.domain.db.group.operation.ReplaceGroups
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupDetailInteractor
import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupDetailState
import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupHeaderItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The screen reads every field through the state flow. The only field held outside
 * GroupDetailState is endReached.
 */
@StabilityInferred(parameters = 0)
class GroupDetailViewModel(
    initialState: GroupDetailState,
    val accentColor: AccentColor,
    val primaryColor: PrimaryColor,
    val networkDetector: NetworkDetector,
    val groupApiRepository: GroupApiRepository,
    val userDetails: UserDetails,
    val groupDetailInteractor: GroupDetailInteractor,
    val userCompactMapper: UserCompactMapper,
    val navigator: Navigator,
    val messageApiRepository: MessageApiRepository,
    val analyticsInteractor: AnalyticsInteractor,
    val blockUserInteractor: BlockUserInteractor,
    val vimeoMetaDetailRequester: VimeoMetaDetailRequester,
    val socialUpdateApiRepository: SocialUpdateApiRepository,
    val baseApiClient: BaseApiClient,
) : BaseViewModel<GroupDetailState>(MutableStateFlow(initialState)) {
    /**
     * Becomes true when a page after the first comes back empty. Once it is true,
     * loadSocialUpdates returns at once, and this class never sets it back to false.
     */
    var endReached = false

    /** The current state, as the screen's effects read it. */
    val groupDetailState: GroupDetailState
        get() = getState()

    /** Loads the next page of the group's updates below the ones shown. */
    suspend fun loadNextPage() = loadSocialUpdates(showInitialLoadingState = false, showNextPageLoadingState = true)

    /** The composer for a post in this group. */
    fun navigateToComposePost(group: Group) = navigator.openPostEditorInGroup(group.id, group.name)

    /**
     * The same joinGroup call both joins and leaves a group, and the body's type selects which.
     * Success and Error are stored in changeGroupParticipationApiResult so the screen can react to
     * the outcome.
     */
    suspend fun changeGroupParticipation(participateInGroup: GroupDetailState.GroupParticipation) {

        // With no group loaded, nothing happens and the state is not even set to Loading.
        val group = getState().group ?: return

        updateState(
            getState().copy(
                changeGroupParticipationApiResult = ApiResult.Loading,
            )
        )

        when (val apiResult = groupApiRepository.joinGroup(
            group.remoteId.toLong(),
            userDetails.getActingUserId(),
            GroupJoinRequestBody(participateInGroup.type),
        )) {
            is ApiResult.Success -> {
                updateState(
                    getState().copy(
                        changeGroupParticipationApiResult = apiResult,
                    )
                )

                // The reload passes false, so groupDetailsApiResult does not go back to Loading.
                // It rebuilds the header, so the new membership and member count appear.
                requestGroupDetailsFromRemote(getState().groupId, false)

                // Only analytic join group actions so unjoin actions are ignored
                if (participateInGroup == GroupDetailState.GroupParticipation.JOIN) {
                    analyticsInteractor.logEvent(AnalyticsEvent.ACTION_GROUP_JOIN)
                }
            }
            is ApiResult.Error -> {
                updateState(
                    getState().copy(
                        changeGroupParticipationApiResult = apiResult,
                    )
                )
            }
            is ApiResult.Loading -> {
                // do nothing
            }
        }
    }

    /**
     * Runs only when the loaded group is public or the user is a member. Otherwise the previous
     * pinned list is left as it is.
     */
    suspend fun getPinnedSocialUpdates() {
        val group = getState().group ?: return
        if (!group.isMember && !group.isPublic) return
        val pinnedmessageIds = group.pinnedMessageIds
        val pinnedMessage = mutableListOf<List<SocialUpdate>>()
        // Messages are fetched one at a time in pinnedMessageIds order. A failed fetch is skipped
        // without notice, so if every fetch fails the pinned list becomes empty.
        for (pinnedId in pinnedmessageIds) {
            when (val apiResult = messageApiRepository.getMessage(pinnedId)) {
                is ApiResult.Success -> {
                    pinnedMessage.add(apiResult.data.map {
                        it.toSocialUpdate(
                            group.isUserAdmin,
                        ).apply {
                            // The flag is set on the mapped object itself, before it is added.
                            isPinned = true
                        }
                    })
                }
                else -> Unit
            }
        }
        // Each fetch can return several updates, and flatten keeps the id order. For example, ids
        // [5, 9] where 5 returns two items give three pinned updates.
        val pinnedSocialUpdates = pinnedMessage.flatten()

        updateState(
            getState().copy(
                pinnedSocialUpdates = pinnedSocialUpdates,
            )
        )
    }

    fun clearDialog() {
        updateState(
            getState().copy(
                dialogType = GroupDetailState.DialogType.NONE,
            )
        )
    }

    suspend fun requestGroupDetails() {
        updateState(
            getState().copy(
                isLoadingGroupDetailsFromDatabase = true,
            )
        )
        // The local copy is shown when there is one; online, the server's copy then replaces it
        // (a join that was left before its reload is stored only then). The loading state shows
        // only when nothing is stored locally.
        val localGroup = groupDetailInteractor.getLocalGroup(getState().groupId)
        localGroup?.let { group ->
            updateGroupHeader(group)
        }
        // If nothing is stored, the remote call runs with the loading state even when offline, and
        // then shows the NO_INTERNET dialog. If a stored copy exists and the device is offline, no
        // request is made.
        if (localGroup == null || networkDetector.isConnected()) requestGroupDetailsFromRemote(getState().groupId, localGroup == null)
    }

    /**
     * Removes every entry whose userId matches getUserId(), but only for a group that is not
     * hidden and has hideCurrentUser set. For example, members [3, 7] with user 7 give [3]. In
     * every other case the list is returned unchanged.
     */
    private fun mapUserCompactList(
        userCompacts: MutableList<UserCompact>,
        group: Group,
    ): List<UserCompact> {
        return (if (!group.isHidden && group.hideCurrentUser) userCompacts.minus(userCompacts.filter {
            it.userId ==
                    userDetails.getUserId()
        }) else userCompacts).toList()
    }

    /**
     * Needs a loaded group and changes nothing on an unsuccessful response. It does not rebuild
     * groupHeader, so the new members reach the header only at the next updateGroupHeader.
     */
    suspend fun retrieveGroupMembers() {
        val group = getState().group ?: return
        val response = groupDetailInteractor.retrieveGroupMembers(
            getState().groupId
        )
        if (response.isSuccessful) {
            val loadedGroupMembers = mapUserCompactList(
                userCompactMapper.fromJsonModels(response.body()!!.result!!).toMutableList(),
                group,
            )
            updateState(
                getState().copy(
                    groupMembers = loadedGroupMembers,
                )
            )
        }
    }

    /**
     * Takes participants from the groupMembers already in state, so it shows no one until
     * retrieveGroupMembers has filled that list. A hidden group always gets an empty participant
     * list.
     */
    fun updateGroupHeader(group: Group) {
        val participants = if (!group.isHidden) {
            mapUserCompactList(
                getState().groupMembers.toMutableList(),
                group,
            )
        } else {
            listOf()
        }

        val header = GroupHeaderItem(
            group.memberCount,
            group.description,
            participants,
            group.isPrivate(),
            group.isMember,
        )

        // Clearing isLoadingGroupDetailsFromDatabase here is the only way this class ends the
        // database loading flag.
        updateState(
            getState().copy(
                groupHeader = header,
                group = group,
                isLoadingGroupDetailsFromDatabase = false,
            )
        )
    }

    suspend fun requestGroupDetailsFromRemote(groupId: Int, showLoadingState: Boolean) {
        // coroutineScope keeps the function from returning until the launched save below has
        // finished.
        coroutineScope {
            if (showLoadingState) {
                updateState(
                    getState().copy(
                        groupDetailsApiResult = ApiResult.Loading,
                    )
                )
            }

            // When offline, groupDetailsApiResult keeps Loading if it was just set above. Only the
            // dialog reports the failure.
            if (!networkDetector.isConnected()) {
                showDialog(GroupDetailState.DialogType.NO_INTERNET)
                return@coroutineScope
            }

            when (val apiResult =
                groupApiRepository.getGroupDetail(groupId.toLong(), userDetails.getActingUserId())) {
                is ApiResult.Success -> {
                    updateState(
                        getState().copy(
                            groupDetailsApiResult = apiResult,
                        )
                    )

                    val groupDetail = apiResult.data

                    // save the complete group detail to automatically replace the local group version
                    launch {
                        val groupMapper = GroupDataMapper()
                        // The saved server copy is what getLocalGroup finds on the next
                        // requestGroupDetails.
                        ReplaceGroups(listOf(groupDetail)).execute()
                    }

                    // This runs while the save may still be in progress, so the header does not
                    // wait for the database.
                    updateGroupHeader(groupDetail)
                }
                is ApiResult.Error -> {
                    updateState(
                        getState().copy(
                            groupDetailsApiResult = apiResult,
                        )
                    )
                }
                is ApiResult.Loading -> {
                    // do nothing
                }
            }
        }
    }

    suspend fun loadSocialUpdates(
        showInitialLoadingState: Boolean = true,
        showNextPageLoadingState: Boolean = false,
    ) {
        // skip loading if last page has already been reached
        if (endReached) {
            return
        }

        // The full-screen loading state is shown only while feedPage is still 1.
        if (getState().feedPage == 1 && showInitialLoadingState) {
            updateState(
                getState().copy(
                    socialUpdatesApiResult = ApiResult.Loading,
                )
            )
        }

        updateState(
            getState().copy(
                isLoadingNextPage = showNextPageLoadingState,
            )
        )

        // New results are added to a copy of the shown list, so a refresh merges with the old
        // items instead of replacing them.
        val currentSocialUpdateList = getState().socialUpdates.toMutableList()

        // Ten items per page. A refresh always asks for page 1, and only next-page loads use
        // feedPage.
        when (val apiResult = messageApiRepository.getGroupMessages(
            getState().groupId,
            userDetails.getActingUserId().toInt(),
            10,
            if (showNextPageLoadingState) getState().feedPage else 1,
        )) {
            is ApiResult.Success -> {
                currentSocialUpdateList.addAll(
                    apiResult.data.map {
                        it.toSocialUpdate(
                            getState().group?.isUserAdmin ?: false,
                        )
                    }
                )

                // Pinned updates are fetched only before any next-page load has raised feedPage.
                if (getState().feedPage == 1) {
                    getPinnedSocialUpdates()
                }

                // filter out all pinned social updates that exist in social updates
                val pinnedSocialUpdatesIds = getState().pinnedSocialUpdates
                // Sorted newest first, then every element equal to a pinned update is removed.
                // distinctBy keeps the first copy of each remoteId, which is the newest one.
                val featuredSocialUpdates = (currentSocialUpdateList.sortedByDescending {
                    it.timestamp
                } - pinnedSocialUpdatesIds)
                    .distinctBy { socialUpdate -> socialUpdate.remoteId }
                // An empty first page does not set endReached, so a refresh can still page later.
                if (apiResult.data.isEmpty() && getState().feedPage != 1) endReached = true

                // feedPage rises only after a successful next-page load. For example, a load at
                // feedPage 2 requests page 2 and leaves 3. noContentReason is based on the list
                // before pinned items are removed, so a feed made only of pinned posts still
                // reports NONE.
                updateState(
                    getState().copy(
                        feedPage = if (showNextPageLoadingState) getState().feedPage + 1 else getState().feedPage,
                        socialUpdates = featuredSocialUpdates,
                        noContentReason = if (currentSocialUpdateList.isEmpty()) GroupDetailState.NoContentReason.EMPTY_DATA else GroupDetailState.NoContentReason.NONE,
                        socialUpdatesApiResult = apiResult,
                        isLoadingNextPage = false,
                    )
                )
            }
            is ApiResult.Error -> {
                // PRIVATE_GROUP is chosen only when a group is loaded and the user is not a
                // member. A null group or a member gets NO_INTERNET. feedPage is unchanged, so a
                // retry asks for the same page.
                val noContentReason = if (getState().group?.isMember == false) {
                    GroupDetailState.NoContentReason.PRIVATE_GROUP
                } else {
                    GroupDetailState.NoContentReason.NO_INTERNET
                }
                updateState(
                    getState().copy(
                        noContentReason = noContentReason,
                        socialUpdatesApiResult = apiResult,
                        isLoadingNextPage = false,
                    )
                )
            }
            is ApiResult.Loading -> {
                // do nothing
            }
        }
    }

    /**
     * The message goes into confirmationMessage, and a null value clears it.
     */
    fun showErrorMessage(errorMessage: String?) {
        updateState(
            getState().copy(
                confirmationMessage = errorMessage,
            )
        )
    }

    fun showDialog(dialogType: GroupDetailState.DialogType) {
        updateState(
            getState().copy(
                dialogType = dialogType,
            )
        )
    }

    suspend fun togglePostLiked(
        socialUpdate: SocialUpdate,
        socialUpdateId: Int,
        isLiked: Boolean,
    ) {
        // Updates derived from messages use the message endpoint. The second argument is 1 to like
        // and 0 to unlike.
        val socialUpdateApiResult = if (!socialUpdate.isDerivedFromMessage()) {
            socialUpdateApiRepository.likeSocialUpdate(socialUpdateId, if (isLiked) 1 else 0)
        } else {
            socialUpdateApiRepository.likeMessage(socialUpdateId, if (isLiked) 1 else 0)
        }

        when (socialUpdateApiResult) {
            is ApiResult.Success -> {
                // it is not required to do anything
            }
            is ApiResult.Error -> {
                // revert changes
                socialUpdate.userLiked = !isLiked
                // On failure, the passed object is changed back in place. For example, a like
                // (isLiked true) on a post showing 5 likes sets userLiked to false and the count
                // to 4.
                socialUpdate.setNrLikes(socialUpdate.getNrLikes() + if (isLiked) -1 else 1)
                when (socialUpdateApiResult.exception) {
                    is ApiRepository.VirtuagymApiException -> {
                        val virtuagymApiException =
                            socialUpdateApiResult.exception as ApiRepository.VirtuagymApiException
                        val errorCode = virtuagymApiException.statusCode
                        val errorMessage = virtuagymApiException.message

                        // Status 430 with a message stores it in errorMessage and opens the
                        // EMAIL_NOT_VERIFIED dialog. Status 430 without a message shows nothing.
                        if (errorCode == 430) {
                            if (errorMessage != null) {
                                // show dialog with email verification cta
                                updateState(
                                    getState().copy(
                                        errorMessage = errorMessage,
                                    )
                                )
                                showDialog(GroupDetailState.DialogType.EMAIL_NOT_VERIFIED)
                            }
                        } else {
                            // Any other status code shows the server message, which may be null.
                            // Errors that are not VirtuagymApiException only roll back the like.
                            showErrorMessage(errorMessage)
                        }
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            is ApiResult.Loading -> {
                // nothing loading state for this call
            }
        }
    }

    /**
     * Only an HTTP success that has a body whose statuscode is 200 opens EMAIL_VERIFICATION_SENT.
     * Every other outcome opens EMAIL_VERIFICATION_FAILED.
     */
    suspend fun sendVerificationEmail() {
        val result = baseApiClient.sendVerificationEmailApiClient.post(
            userDetails.getActingUserId()
        )
        if (!result.isSuccessful || result.body() == null) {
            showDialog(GroupDetailState.DialogType.EMAIL_VERIFICATION_FAILED)
        } else {
            val sendVerificationEmailPostResponse = result.body()!!
            if (sendVerificationEmailPostResponse.statuscode == 200) {
                showDialog(GroupDetailState.DialogType.EMAIL_VERIFICATION_SENT)
            } else {
                showDialog(GroupDetailState.DialogType.EMAIL_VERIFICATION_FAILED)
            }
        }
    }
}
