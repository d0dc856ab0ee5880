/*
 * Opens the profile photo for the user id taken from the view model's user details, using the view
 * model's navigator.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

internal class ProfilePhotoClickAction(
    private val viewModel: UserProfileViewModel
) : () -> Unit {
    override fun invoke() {
        val userId = viewModel.userDetails.getUserId()
        viewModel.navigator.openProfilePhoto(userId)
    }
}
