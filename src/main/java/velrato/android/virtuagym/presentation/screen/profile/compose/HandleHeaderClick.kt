/*
 * Routes each header click action from the profile screen to either a view model call or a
 * navigation step. The model supplies both the navigator and a state snapshot. The snapshot is
 * read once up front, so every branch sees the same remote group id, profile result and
 * own-profile flag. Screen launches go through the navigator with a push-from-right transition,
 * except editing, which sets its own pair of animations.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import android.content.Intent
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.model.userprofile.UserProfile
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.presentation.screen.followers.view.UserFollowersActivity
import velrato.android.virtuagym.presentation.screen.following.view.UserFollowingsActivity
import velrato.android.virtuagym.presentation.screen.likers.user.view.UserLikersActivity
import velrato.android.virtuagym.presentation.screen.notificationcenter.view.NotificationCenterActivity
import velrato.android.virtuagym.presentation.screen.profile.edit.EditProfileActivity
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

internal suspend fun handleHeaderClick(model: UserProfileViewModel, it: UserProfileViewModel.HeaderClickAction) {
        val navigator = model.navigator

    val state = model.currentState()
    when (it) {
        UserProfileViewModel.HeaderClickAction.FOLLOW_USER -> model.toggleUserFollow()
        UserProfileViewModel.HeaderClickAction.LIKE_USER -> model.likeUserProfile()
        UserProfileViewModel.HeaderClickAction.OPEN_FOLLOWINGS -> {
            val intent = Intent(navigator.currentActivity, UserFollowingsActivity::class.java)
            // The followings, followers and likers screens all receive the group id under this
            // same extra key, so a change to the key must be made in all three branches and in the
            // screens that read it.
            intent.putExtra("extra_remote_group_id", state.remoteGroupId)
            navigator.navigateTo(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
        }
        UserProfileViewModel.HeaderClickAction.OPEN_FOLLOWERS -> {
            val intent = Intent(navigator.currentActivity, UserFollowersActivity::class.java)
            intent.putExtra("extra_remote_group_id", state.remoteGroupId)
            navigator.navigateTo(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
        }
        UserProfileViewModel.HeaderClickAction.OPEN_LIKES -> {
            val intent = Intent(navigator.currentActivity, UserLikersActivity::class.java)
            intent.putExtra("extra_remote_group_id", state.remoteGroupId)
            navigator.navigateTo(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
        }
        UserProfileViewModel.HeaderClickAction.OPEN_PROFILE_AVATAR -> {
            // Assumes the profile has loaded: if the result is anything but Success, this cast
            // throws ClassCastException instead of opening the viewer.
            val profile = state.profileResult as ApiResult.Success<UserProfile>
            // The viewer gets a one-item list holding only the avatar, so page 0 is the only valid
            // index.
            navigator.openImages(
                    pageToShow = 0,
                    imageUris = listOf(profile.data.userAvatar)
            )
        }
        UserProfileViewModel.HeaderClickAction.OPEN_BOTTOM_SHEET -> {
            // On one's own profile this opens the options screen; on anyone else's profile it
            // opens the report-user bottom sheet within this screen.
            if (state.isOwnProfile) {
                navigator.openProfileOptions()
            } else {
                model.showBottomSheet(UserProfileViewModel.BottomSheetType.REPORT_USER)
            }
        }
        UserProfileViewModel.HeaderClickAction.EDIT_PROFILE_BUTTON -> {
            navigator.start(Intent(navigator.currentActivity, EditProfileActivity::class.java))
            // Called right after start so that the slide-in and slide-out animations apply to the
            // edit screen's launch instead of the default transition.
            navigator.currentActivity.overridePendingTransition(R.anim.fab_slide_in_from_right, R.anim.fab_slide_out_to_left)
        }
        UserProfileViewModel.HeaderClickAction.SHOW_NOTIFICATION_CENTER_TOOLBAR_BUTTON -> {
            navigator.navigateTo(
                Intent(navigator.currentActivity, NotificationCenterActivity::class.java),
                ActivityTransition.PUSH_IN_FROM_RIGHT
            )
        }
        UserProfileViewModel.HeaderClickAction.OPEN_SETTINGS_TOOLBAR_BUTTON -> {
            navigator.openDefault(null)
        }
        UserProfileViewModel.HeaderClickAction.BECOME_PRO -> navigator.openProUpgrade()
        // No file names what sharing one's profile sends.
        UserProfileViewModel.HeaderClickAction.SHARE -> Unit
    }
}
