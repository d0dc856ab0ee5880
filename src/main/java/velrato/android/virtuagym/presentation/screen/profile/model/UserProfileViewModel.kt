/*
 * Holds the profile screen's state in one UserProfileState flow and changes it only through
 * copy-based setState calls, so each step reads the newest state through viewState. The profile
 * comes from loadUserProfile, and the posts and updates tabs both page through loadPage.
 * refreshProfile chains a profile reload, a pagination reset and both first pages, in that order.
 * Follow, like and post-like calls go to the API; on success they patch the shown profile locally
 * instead of reloading, and on error they pass through showApiError. Dialogs, bottom sheets and
 * the upload flow are plain state fields that the UI reads and that the dismiss and close methods
 * set back to NONE.
 */
package velrato.android.virtuagym.presentation.screen.profile.model

import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.api.ApiRepository
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.BaseApiClient
import velrato.android.common.domain.api.message.MessageApiRepository
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository
import velrato.android.common.domain.api.socialupdate.requestbody.LikeRequestBody
import velrato.android.common.domain.api.userprofile.UserProfileApiRepository
import velrato.android.common.domain.api.userprofile.jsonmodel.FollowRequestBody
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.model.userprofile.UserProfile
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester
import velrato.android.common.extensions.awaitSingle
import velrato.android.common.presentation.base.BaseViewModel
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor
import velrato.android.virtuagym.domain.reporting.ReportPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.profile.compose.CameraPermissionRequestAction
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import rx.Subscription
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.db.user.UserRepository
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.compose.components.quickactions.QuickActionItem
import velrato.android.features.achievements.domain.db.AchievementDataMapper
import velrato.android.features.achievements.presentation.model.AchievementModel
import velrato.android.virtuagym.domain.db.notification.NotificationRepository

/**
 * The user profile: loads the profile, the user's posts and other social updates a page at a
 * time, follows and likes the user, and opens what the header, sheets and posts ask for.
 */
class UserProfileViewModel(
    initialState: UserProfileState,
    val activity: AppCompatActivity,
    private val retrieveInteractor: UserProfileRetrieveInteractor,
    private val socialUpdateApiRepository: SocialUpdateApiRepository,
    private val messageApiRepository: MessageApiRepository,
    val userDetails: UserDetails,
    val navigator: Navigator,
    private val vimeoMetadataRequester: VimeoMetaDetailRequester,
    private val repository: UserProfileApiRepository,
    val userProfileImageInteractor: UserProfileImageInteractor,
    val externalActionHandler: ExternalActionHandler,
    val reportPresenter: ReportPresenter,
    val blockUserInteractor: BlockUserInteractor,
    val analyticsInteractor: AnalyticsInteractor,
    val bodyCompositionInteractor: BodyCompositionInteractor,
    val neoHealthOnyx: NeoHealthOnyx,
    private val baseApiClient: BaseApiClient,
    // Only home's me tab hands these on: it shows notifications, quick actions and achievements.
    private val notificationRepository: NotificationRepository? = null,
    val syncBus: SyncBus? = null,
    val syncWorkerManager: SyncWorkerManager? = null,
    val userRepository: UserRepository? = null,
    private val achievementModel: AchievementModel? = null,
    private val achievementDataMapper: AchievementDataMapper? = null,
    private val clubRepository: ClubRepository? = null,
    val clubFeatures: ClubFeatures? = null,
) : BaseViewModel<UserProfileState>(MutableStateFlow(initialState)) {

    /**
     * Each tab pairs a title string resource with the content type name sent to analytics;
     * loadNextPage pages only POSTS and UPDATES.
     */
    enum class Page(private val titleResId: Int, val analyticsContentType: String) {
        POSTS(R.string.user_profile_tab_posts, "posts"),
        UPDATES(R.string.user_profile_tab_updates, "updates"),
        ACHIEVEMENTS(R.string.achievements_title, "achievements"),
        PERFORMANCE(R.string.user_profile_tab_performance, "performance"),
        CLUB(R.string.user_profile_tab_club, "club");

        fun getPageTitleResId(): Int = titleResId
    }

    /**
     * NONE means no sheet is open; onBottomSheetClosed and its aliases write it back.
     */
    enum class BottomSheetType { NONE, ADD_PHOTO_OPTIONS, REPORT_USER, CLUB_CONTACT, ACHIEVEMENT_DETAIL, STAT_DETAIL }

    enum class DialogType { NONE, CAMERA_PERMISSION_DENIED, EMAIL_NOT_VERIFIED, EMAIL_VERIFICATION_FAILED, EMAIL_VERIFICATION_SENT }

    /**
     * Tells a picked or taken photo where it goes: onProfilePhotoClicked sets CHANGE_AVATAR and
     * onAddPhotoClicked sets COMPOSE_POST, each together with the photo options sheet.
     */
    enum class UploadImageFlowType { NONE, CHANGE_AVATAR, COMPOSE_POST }

    enum class HeaderClickAction {
        FOLLOW_USER,
        LIKE_USER,
        OPEN_FOLLOWINGS,
        OPEN_FOLLOWERS,
        OPEN_LIKES,
        OPEN_PROFILE_AVATAR,
        OPEN_BOTTOM_SHEET,
        EDIT_PROFILE_BUTTON,
        SHOW_NOTIFICATION_CENTER_TOOLBAR_BUTTON,
        OPEN_SETTINGS_TOOLBAR_BUTTON,
        SHARE,
        BECOME_PRO,
    }

    /** The tab last picked in the header. */
    var selectedPage: Page? = null

    val vimeoMetaDetailRequester: VimeoMetaDetailRequester
        get() = vimeoMetadataRequester

    /**
     * Every read goes through currentState(), so a read made after a suspending call sees any
     * state set in the meantime.
     */
    private val viewState: UserProfileState
        get() = currentState()

    /**
     * For example, if a profile is shown and the reload fails, the state is kept; if an error is
     * shown and the reload fails again, the new error replaces it.
     */
    suspend fun loadUserProfile() {
        val result = retrieveInteractor.getUserProfile(viewState.userId)
        // A failed reload keeps a profile already shown.
        if (result is ApiResult.Success || viewState.userProfile !is ApiResult.Success) {
            setState { copy(userProfile = result) }
        }
    }

    /**
     * isRefreshing is set first so onPullToRefresh ignores further pulls while this runs; the
     * hasMore flags are reset before the loads so both tabs can page again.
     */
    suspend fun refreshProfile() {
        setState { copy(isRefreshing = true) }
        loadUserProfile()
        resetPagination()
        loadPosts(isInitial = true)
        loadSocialUpdates(isInitial = true)
        // refreshCards is flipped rather than set, so every refresh gives observers a changed
        // value, even two refreshes in a row.
        setState { copy(isRefreshing = false, refreshCards = !refreshCards) }
    }

    /** A refresh only starts when none runs yet. */
    fun onPullToRefresh(refresh: () -> Unit) {
        if (!viewState.isRefreshing) refresh()
    }

    /**
     * After this, both tabs ask for page 1 next, and loadNextPage loads again even for a tab that
     * had run out.
     */
    fun resetPagination() {
        setState { copy(postsPage = 1, hasMorePosts = true, updatesPage = 1, hasMoreUpdates = true) }
    }

    /** The next page of posts; [isInitial] replaces what is shown by the first page. */
    suspend fun loadPosts(isInitial: Boolean = false) = loadPage(Page.POSTS, isInitial)

    /** The next page of the user's other updates; [isInitial] replaces what is shown by the first page. */
    suspend fun loadSocialUpdates(isInitial: Boolean = false) = loadPage(Page.UPDATES, isInitial)

    /**
     * Load-more is dropped once a tab's last page came back short.
     */
    suspend fun loadNextPage(page: Page) {
        when (page) {
            Page.POSTS -> if (viewState.hasMorePosts) loadPosts()
            Page.UPDATES -> if (viewState.hasMoreUpdates) loadSocialUpdates()
            else -> Unit
        }
    }

    /**
     * Both tabs read the same paged request, which returns posts and other updates mixed; each tab
     * keeps only its own kind. The page counters are separate, so the posts tab's page 3 and the
     * updates tab's page 3 are the same request.
     */
    private suspend fun loadPage(page: Page, isInitial: Boolean) {
        val posts = page == Page.POSTS
        // isInitial takes page 1, whatever the stored counter says.
        val pageNumber = when {
            isInitial -> 1
            posts -> viewState.postsPage
            else -> viewState.updatesPage
        }
        // These are the items shown before the request; a later page is appended to this list.
        val shown = if (posts) viewState.posts else viewState.updates
        // Only a later page turns on the load-more indicator; both branches below turn it off
        // again.
        if (pageNumber > 1) setState { copy(isLoadingMore = true) }
        val result = retrieveInteractor.getSocialUpdates(viewState.userId, pageNumber)
        setState {
            // A post is the update a message made; the posts tab shows those, the updates tab the rest.
            val items = if (result is ApiResult.Success) {
                // Page 1 replaces what was shown and a later page is appended. distinctBy keeps
                // the first item of any remoteId seen twice, so an item already shown is not added
                // again.
                val pageItems = result.data.filter { (it.messageId != null) == posts }
                ((if (pageNumber == 1) emptyList() else shown) + pageItems).distinctBy { it.remoteId }
            } else {
                shown
            }
            // hasMore is judged on the raw page size before filtering. A full page of PAGE_SIZE
            // posts gives the updates tab nothing, yet hasMoreUpdates stays true. An error sets it
            // to false.
            val hasMore = result is ApiResult.Success && result.data.size >= UserProfileRetrieveInteractor.PAGE_SIZE
            // A failed next page keeps the page shown; only a failed first page shows the error.
            val shownResult = if (result is ApiResult.Error && pageNumber > 1) ApiResult.Success(items) else result
            // The counter moves only on success, so a failed page is asked for again. For example,
            // if page 2 fails the counter stays 2; if it succeeds it becomes 3.
            val nextPage = if (result is ApiResult.Success) pageNumber + 1 else pageNumber
            if (posts) {
                copy(posts = items, postsResult = shownResult, postsPage = nextPage, hasMorePosts = hasMore, isLoadingMore = false)
            } else {
                copy(updates = items, updatesResult = shownResult, updatesPage = nextPage, hasMoreUpdates = hasMore, isLoadingMore = false)
            }
        }
    }

    /** Replaces the post or update of the same remote id with [streamItem]'s. */
    fun updateStreamItem(streamItem: StreamItem) {
        // Both lists are mapped by remoteId, so the caller need not know which tab holds the item.
        val updated = streamItem.socialUpdate
        setState {
            copy(
                posts = posts.map { if (it.remoteId == updated.remoteId) updated else it },
                updates = updates.map { if (it.remoteId == updated.remoteId) updated else it },
            )
        }
    }

    /**
     * Only the local lists change here; nothing is sent to the server.
     */
    fun removeStreamItem(streamItem: StreamItem) {
        val removed = streamItem.socialUpdate.remoteId
        setState { copy(posts = posts.filter { it.remoteId != removed }, updates = updates.filter { it.remoteId != removed }) }
    }

    suspend fun toggleUserFollow() {
        // Without a profile in the state, the tap does nothing.
        val profile = viewState.profile ?: return
        val follow = !profile.userFollowing
        // 1 follows and 0 unfollows, sent with the signed-in user's club id.
        val result = repository.followUser(profile.userId, userDetails.getClubId(), FollowRequestBody(if (follow) 1 else 0))
        if (result is ApiResult.Success) {
            // The count is adjusted locally from the profile read before the call: 10 followers
            // and a follow gives 11, an unfollow gives 9.
            val followers = profile.nrFollowers + if (follow) 1 else -1
            setState { copy(userProfile = ApiResult.Success(profile.copy(userFollowing = follow, nrFollowers = followers))) }
        } else if (result is ApiResult.Error) {
            showApiError(result.exception)
        }
    }

    suspend fun likeUserProfile() {
        val profile = viewState.profile ?: return
        // Liking goes one way only: an already liked profile is not sent again, and there is no
        // unlike.
        if (profile.userLiked) return
        val result = repository.likeUser(profile.userId, LikeRequestBody(1))
        if (result is ApiResult.Success) {
            setState { copy(userProfile = ApiResult.Success(profile.copy(userLiked = true, nrLikes = profile.nrLikes + 1))) }
        } else if (result is ApiResult.Error) {
            showApiError(result.exception)
        }
    }

    /** [socialUpdate] already shows [liked]; a refused like is taken back on it. */
    suspend fun setPostLiked(socialUpdate: SocialUpdate, remoteId: Int?, liked: Boolean) {
        val value = if (liked) 1 else 0
        val messageId = socialUpdate.messageId
        // A post is liked through its message id, any other update through remoteId, which the
        // caller may pass in place of the update's own.
        val result = if (messageId != null) {
            socialUpdateApiRepository.likeMessage(messageId, value)
        } else {
            socialUpdateApiRepository.likeSocialUpdate(remoteId ?: socialUpdate.remoteId, value)
        }
        if (result is ApiResult.Error) {
            // The update object is changed in place, undoing what it already showed. For example,
            // a like that showed userLiked true and 5 likes goes back to false and 4.
            socialUpdate.userLiked = !liked
            socialUpdate.nrLikes += if (liked) -1 else 1
            showApiError(result.exception)
        }
    }

    /** 430: the e-mail address is not verified yet, which the verification dialog offers to fix. */
    private fun showApiError(exception: Exception) {
        // Only the app's API exception carries a status code; any other exception takes the
        // message path.
        val apiException = exception as? ApiRepository.VirtuagymApiException
        if (apiException?.statusCode == 430) {
            // The server's message becomes the dialog text, or an empty string when it has none.
            setState { copy(dialogType = DialogType.EMAIL_NOT_VERIFIED, dialogMessage = apiException.message.orEmpty()) }
        } else {
            setErrorMessage(exception.message)
        }
    }

    /**
     * confirmationMessage also carries error text; null clears it.
     */
    fun setErrorMessage(message: String?) {
        setState { copy(confirmationMessage = message) }
    }

    suspend fun resendVerificationEmail() {
        val response = baseApiClient.sendVerificationEmailApiClient.post(userDetails.getUserId())
        // Success needs both a successful HTTP response and a body statuscode of 200; a missing
        // body counts as failure.
        val sent = response.isSuccessful && response.body()?.statuscode == 200
        showDialog(if (sent) DialogType.EMAIL_VERIFICATION_SENT else DialogType.EMAIL_VERIFICATION_FAILED)
    }

    /**
     * A single field holds the dialog, so showing one replaces any other.
     */
    fun showDialog(dialogType: DialogType) {
        setState { copy(dialogType = dialogType) }
    }

    fun dismissDialog() = showDialog(DialogType.NONE)

    fun showBottomSheet(bottomSheetType: BottomSheetType) {
        setState { copy(bottomSheetType = bottomSheetType) }
    }

    fun onBottomSheetClosed() = showBottomSheet(BottomSheetType.NONE)

    fun clearBottomSheet() = onBottomSheetClosed()

    /**
     * Replaces the whole state, unlike the copy-based setState overload.
     */
    fun setState(newState: UserProfileState) = updateState(newState)

    fun setProgressVisible(visible: Boolean) {
        setState { copy(isLoading = visible) }
    }

    /** The badge on the toolbar's notification button. */
    suspend fun updateUnreadNotificationCount() {
        // When no notification repository was passed, this returns without touching the badge.
        val count = notificationRepository?.countUnreadNotifications() ?: return
        setState { copy(unreadNotifications = count) }
    }

    /** The body composition card shows once the user logged a share of the body. */
    suspend fun loadBodyCompositionVisibility() {
        val hasBodyComposition = bodyCompositionInteractor.loadData().pieChartItems.isNotEmpty()
        setState { copy(showGoalsCard = hasBodyComposition) }
    }

    suspend fun loadAchievements() {
        val model = achievementModel ?: return
        // Loaded on the IO dispatcher, with a new AchievementDataMapper when none was passed.
        val achievements = withContext(Dispatchers.IO) { model.getAchievements(userDetails.getUserId(), achievementDataMapper ?: AchievementDataMapper()) }
        // hasMoreAchievements is true whenever any achievement came back.
        setState { copy(achievements = achievements, hasMoreAchievements = achievements.isNotEmpty()) }
    }

    /** A club member reaches the primary club by the ways of contact it gives, and the visits to it. */
    suspend fun updateClubQuickActions() {
        // A non-member, or a missing club repository, gives a null club, which leaves both lists
        // below empty.
        val club = if (userDetails.isClubMember()) clubRepository?.getPrimaryClub() else null
        // Each way of contact is offered only when its field is not blank. For example, a club
        // with a phone and a Facebook page gets CALL and FACEBOOK.
        val options = listOfNotNull(
            ClubContactBottomSheetOptions.CALL.takeIf { !club?.phone.isNullOrBlank() },
            ClubContactBottomSheetOptions.WEBSITE.takeIf { !club?.websiteUrl.isNullOrBlank() },
            ClubContactBottomSheetOptions.FACEBOOK.takeIf { !club?.facebookUrl.isNullOrBlank() },
        )
        val chat = ClubQuickActionOptions.CHAT
        val visits = ClubQuickActionOptions.VISITS
        // The chat action only opens the contact sheet, so it appears only when that sheet has an
        // option; visits need a club.
        val actions = listOfNotNull(
            QuickActionItem(chat.optionImageResId, chat.optionTitleResId) { showBottomSheet(BottomSheetType.CLUB_CONTACT) }
                .takeIf { options.isNotEmpty() },
            QuickActionItem(visits.optionImageResId, visits.optionTitleResId) { navigator.openVisitHistory() }.takeIf { club != null },
        )
        setState { copy(clubContactOptions = options, quickActions = actions) }
    }

    /**
     * Goes through SyncBus's static subscribe, not the syncBus field; the view model keeps no
     * reference, so unsubscribing is left to the caller.
     */
    fun subscribeToSyncFinished(onFinished: () -> Unit): Subscription =
        SyncBus.subscribeSyncFinished(object : OnSyncFinishedAction() {
            override fun onSyncFinished() = onFinished()
        })

    /**
     * The user reported, blocked or unblocked is the profile shown.
     */
    fun onReportUserOptionSelected(option: ReportUserBottomSheetOptions) {
        val userId = viewState.userId
        when (option) {
            ReportUserBottomSheetOptions.REPORT -> reportPresenter.report(ReportPresenter.Type.USER, userId)
            ReportUserBottomSheetOptions.BLOCK -> {
                blockUserInteractor.blockUser(userId)
                // Blocking empties pages, so no tabs show.
                setState { copy(isBlocked = true, pages = emptyList()) }
            }
            ReportUserBottomSheetOptions.UNBLOCK -> {
                blockUserInteractor.unblockUser(userId)
                setState { copy(isBlocked = false) }
            }
        }
        // The sheet closes after any option.
        onBottomSheetClosed()
    }

    suspend fun onClubContactOptionSelected(option: ClubContactBottomSheetOptions) {
        onBottomSheetClosed()
    }

    /** The signed-in user, whose achievements this device stores; none for a guest. */
    val currentUser: UserDetails?
        get() = userDetails.takeIf { it.isLoggedIn() }

    /**
     * The list scrolled as asked, so the flag goes back to false.
     */
    fun onScrolledToTop() {
        setState { copy(scrollToTop = false) }
    }

    /** The asked-for scroll to the top is done. */
    fun clearPendingMessage() = onScrolledToTop()

    fun clearDialog() = dismissDialog()

    suspend fun sendVerificationEmail() = resendVerificationEmail()

    suspend fun onClubContactAction(option: ClubContactBottomSheetOptions) = onClubContactOptionSelected(option)

    fun setUploadFlowType(flowType: UploadImageFlowType) {
        setState { copy(uploadImageFlowType = flowType) }
    }

    /**
     * Marks the profile for a reload on the next onResume.
     */
    fun setNeedsRefresh() {
        setState { copy(needsRefresh = true) }
    }

    suspend fun loadUserProfileDefault() = loadUserProfile()

    suspend fun refreshData() = refreshProfile()

    fun resetLoadingState() {
        setState { copy(isLoading = false, isLoadingMore = false, isRefreshing = false) }
    }

    /**
     * The stat and the sheet are set in one copy, so the sheet never opens showing an earlier
     * stat.
     */
    fun onStatClicked(stat: ProfileStat) {
        setState { copy(selectedStat = stat, bottomSheetType = BottomSheetType.STAT_DETAIL) }
    }

    fun onProfilePhotoClicked() {
        // On the user's own profile, a tap offers photo options for a new avatar.
        if (viewState.isLoggedInUser) {
            setState { copy(uploadImageFlowType = UploadImageFlowType.CHANGE_AVATAR, bottomSheetType = BottomSheetType.ADD_PHOTO_OPTIONS) }
        } else {
            navigator.openUserProfile(userDetails.getUserId())
        }
    }

    fun onWritePostClicked() = openComposePost(null)

    fun onAddPhotoClicked() {
        setState { copy(uploadImageFlowType = UploadImageFlowType.COMPOSE_POST, bottomSheetType = BottomSheetType.ADD_PHOTO_OPTIONS) }
    }

    /**
     * The composer, for a post on this user's timeline when it is another user's; a picked image
     * is not handed on, as the composer reads none.
     */
    fun openComposePost(imageUri: Uri?) {
        val profile = viewState.profile
        // The own profile, or no profile loaded, gets the plain composer; another user's profile
        // gets the composer addressed to that user by id and display name.
        if (viewState.isLoggedInUser || profile == null) navigator.openPostEditor(false)
        else navigator.openPostEditorToUser(profile.userId, profile.userDisplayname)
    }

    fun onTakePictureSelected(
        activity: AppCompatActivity,
        imageInteractor: FitnessImageInteractor,
        permissionRequester: PermissionRequester,
        requestCode: Int,
    ) {
        // Builds the permission request action with this view model and runs it at once.
        CameraPermissionRequestAction(activity, imageInteractor, permissionRequester, requestCode, this)()
    }

    /** Uploads [image] as the user's avatar and shows it once stored. */
    suspend fun addImage(image: Bitmap) {
        setState { copy(isLoading = true) }
        // runCatching catches a failure thrown while awaiting the upload.
        val stored = runCatching { userProfileImageInteractor.uploadProfileImageAndSync(image).awaitSingle() }
        // The spinner goes off before either outcome is handled.
        setState { copy(isLoading = false) }
        // A failure shows its message; a success reloads the profile so the new avatar shows.
        stored.exceptionOrNull()?.let { setErrorMessage(it.message) } ?: loadUserProfile()
    }

    suspend fun onResume() {
        // Only the profile reloads here; the posts and updates lists are left as they are.
        if (viewState.needsRefresh) {
            setState { copy(needsRefresh = false) }
            loadUserProfile()
        }
    }

    suspend fun onPause() {
        // Each pause marks the state, so every later resume reloads the profile.
        setState { copy(needsRefresh = true) }
    }
}
