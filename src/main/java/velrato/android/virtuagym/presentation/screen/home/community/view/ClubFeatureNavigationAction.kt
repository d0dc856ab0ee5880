/*
 * Opens the current user's profile through the view model's navigator when invoked, but does
 * nothing when the club is a non-fitness primary club.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import velrato.android.common.domain.model.club.ClubFeatures

internal class ClubFeatureNavigationAction(
    private val viewModel: CommunityViewModel
) : () -> Unit {
    override fun invoke() {
        if (!ClubFeatures.isNonFitnessPrimaryClub()) {
            val userId = viewModel.userDetails.userId
            viewModel.navigator.openUserProfile(userId)
        }
    }
}
