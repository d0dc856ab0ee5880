/*
 * Immutable state of the user profile screen; changes are made by copying it. Only the first eight
 * fields lack defaults. Everything else starts on page 1, with results Loading, empty lists and no
 * sheet or dialog. The getters below derive from those fields. Several simply alias isLoggedInUser
 * or userId. The others read the loaded profile and stay false or empty until userProfile is a
 * Success.
 */
package velrato.android.virtuagym.presentation.screen.profile.model

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.model.userprofile.UserProfile
import velrato.android.compose.components.quickactions.QuickActionItem
import velrato.android.features.achievements.domain.model.achievement.Achievement

/**
 * What the user profile shows: the profile as loaded, its posts and updates a page at a time, the
 * tabs, and the open sheet or dialog.
 */
data class UserProfileState(
    val userId: Int,
    val isLoggedInUser: Boolean,
    val communityEnabled: Boolean,
    val pages: List<UserProfileViewModel.Page>,
    val isBlocked: Boolean,
    val showDetailsButton: Boolean,
    val showContent: Boolean,
    val isProUser: Boolean,
    val isHomeTab: Boolean = false,
    val userProfile: ApiResult<UserProfile> = ApiResult.Loading,
    val postsResult: ApiResult<List<SocialUpdate>> = ApiResult.Loading,
    val posts: List<SocialUpdate> = emptyList(),
    val postsPage: Int = 1,
    val hasMorePosts: Boolean = true,
    val updatesResult: ApiResult<List<SocialUpdate>> = ApiResult.Loading,
    val updates: List<SocialUpdate> = emptyList(),
    val updatesPage: Int = 1,
    val hasMoreUpdates: Boolean = true,
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isRefreshing: Boolean = false,
    val scrollToTop: Boolean = false,
    val bottomSheetType: UserProfileViewModel.BottomSheetType = UserProfileViewModel.BottomSheetType.NONE,
    val dialogType: UserProfileViewModel.DialogType = UserProfileViewModel.DialogType.NONE,
    val dialogMessage: String = "",
    val uploadImageFlowType: UserProfileViewModel.UploadImageFlowType = UserProfileViewModel.UploadImageFlowType.NONE,
    val clubContactOptions: List<ClubContactBottomSheetOptions> = emptyList(),
    val quickActions: List<QuickActionItem> = emptyList(),
    val achievements: List<Achievement> = emptyList(),
    val hasMoreAchievements: Boolean = false,
    val selectedAchievement: Achievement? = null,
    val selectedStat: ProfileStat? = null,
    val refreshCards: Boolean = false,
    val needsRefresh: Boolean = false,
    val showProgress: Boolean = false,
    val showGoalsCard: Boolean = false,
    val showActivityCard: Boolean = false,
    val showFoodCard: Boolean = false,
    val unreadNotifications: Int = 0,
    val confirmationMessage: String? = null,
    val country: String? = null,
    val refresh: Boolean = false,
    /** Every resume of the home tab reloads its counts and cards. */
    val skipReload: Boolean = false,
    val showSocialUpdates: Boolean = false,
    val showSleepCard: Boolean = false,
    val showAchievements: Boolean = false,
    val showClubEnrollments: Boolean = false,
    val closeDrawer: Boolean = false,
) {
    /** The loaded profile, once there is one. */
    val profile: UserProfile?
        get() = (userProfile as? ApiResult.Success)?.data

    // The same value as userProfile, under another name.
    val profileResult: ApiResult<UserProfile>
        get() = userProfile

    /** The user whose followings, followers and likers the header's counts open: the profile's own user. */
    val remoteGroupId: Int
        get() = userId

    // isSelf and isOwnProfile both just repeat isLoggedInUser.
    val isSelf: Boolean
        get() = isLoggedInUser

    val isOwnProfile: Boolean
        get() = isLoggedInUser

    // Same as userId, which is the profile's user and so not necessarily the logged-in one.
    val currentUserId: Int
        get() = userId

    // Empty while the profile is loading or has failed, and when no avatar is set.
    val avatarUrl: String
        get() = profile?.userAvatar.orEmpty()

    // A user never sees their own profile as private. A private profile gives true to another
    // viewer and false to its owner. Before loading, it gives false.
    val isPrivate: Boolean
        get() = profile?.isPrivate == true && !isLoggedInUser

    // False until a profile is loaded.
    val isFollowing: Boolean
        get() = profile?.userFollowing == true

    // Hidden on one's own profile and for a blocked user.
    val showFollowButton: Boolean
        get() = !isLoggedInUser && !isBlocked

    // This also needs community. Example: another user's unblocked profile with community off
    // shows the follow button but not the message button.
    val showMessageButton: Boolean
        get() = !isLoggedInUser && communityEnabled && !isBlocked

    companion object {
        /**
         * The base that other states copy: user id 0, not logged in, no pages, content hidden.
         */
        val DEFAULT = UserProfileState(
            userId = 0,
            isLoggedInUser = false,
            communityEnabled = false,
            pages = emptyList(),
            isBlocked = false,
            showDetailsButton = false,
            showContent = false,
            isProUser = false,
        )

        /** The logged-in user's own profile as home's me tab shows it. */
        val INITIAL_STATE: UserProfileState
            get() = UserDetails().let {
                // The getter makes and reads a new UserDetails on every access, not just once.
                // This yields the own profile as the home tab shows it.
                DEFAULT.copy(userId = it.getUserId(), isLoggedInUser = true, showContent = true, isProUser = it.isPro(), isHomeTab = true)
            }
    }
}
