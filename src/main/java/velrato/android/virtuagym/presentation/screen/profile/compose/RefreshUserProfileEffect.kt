package velrato.android.virtuagym.presentation.screen.profile.compose

import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

/**
 * Marks the profile for refresh, then updates the unread notification count and reloads the profile.
 */
class RefreshUserProfileEffect(
    private val viewModel: UserProfileViewModel,
) {
    /**
     * Order matters: the refresh flag is set before the reload, so the load sees it.
     */
    suspend operator fun invoke() {
        viewModel.setNeedsRefresh()
        viewModel.updateUnreadNotificationCount()
        viewModel.loadUserProfileDefault()
    }
}
