/*
 * Callback run when camera permission is refused on the user profile screen; it shows the same
 * camera-permission-denied dialog as the home variant.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

internal class UserProfileCameraPermissionDeniedAction(
    private val viewModel: UserProfileViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.showDialog(UserProfileViewModel.DialogType.CAMERA_PERMISSION_DENIED)
    }
}
