/*
 * Lets callers refresh profile data by invoking this object as a suspend function.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

class UserProfileScreenRefreshAction(private val viewModel: UserProfileViewModel) {
    suspend operator fun invoke() {
        viewModel.refreshData()
    }
}
