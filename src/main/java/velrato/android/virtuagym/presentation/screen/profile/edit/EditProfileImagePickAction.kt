package velrato.android.virtuagym.presentation.screen.profile.edit

import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.virtuagym.presentation.screen.profile.model.EditProfileState
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor

/**
 * Requests a picture through the image interactor and stores the resulting uri on the activity.
 * Shows the permission denied dialog when the permission is refused.
 */
class EditProfileImagePickAction(
    private val activity: EditProfileActivity,
    private val imageInteractor: FitnessImageInteractor,
    private val permissionRequester: PermissionRequester,
    private val viewModel: EditProfileViewModel
) : () -> Unit {

    /**
     * The returned uri is kept on the activity so the camera result can be matched to it later;
     * the callback runs only when permission is refused.
     */
    override fun invoke() {
        activity.pictureUri =
            imageInteractor.takePicture(
                activity,
                permissionRequester,
                { viewModel.showDialog(EditProfileState.DialogState.PERMISSION_DENIED) }
            )
    }
}
