/*
 * Opens the camera through FitnessImageInteractor when invoked. It picks a permission-denied
 * callback based on the concrete type of the hosting activity, then stores the value openCamera
 * returns on that activity's cameraImageUri.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.appcompat.app.AppCompatActivity
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity
import velrato.android.virtuagym.presentation.screen.profile.UserProfileActivity
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor

/**
 * A zero-argument callback; index is passed through to openCamera unchanged.
 */
internal class CameraPermissionRequestAction(
    private val activity: AppCompatActivity,
    private val interactor: FitnessImageInteractor,
    private val permissionRequester: PermissionRequester,
    private val index: Int,
    private val viewModel: UserProfileViewModel
) : () -> Unit {
    override fun invoke() {
        // Any other activity type matches neither branch, so the camera is not opened and nothing
        // is stored.
        if (activity is HomeActivity) {
            activity.cameraImageUri = interactor.openCamera(activity, permissionRequester, HomeCameraPermissionDeniedAction(viewModel), index)
        } else if (activity is UserProfileActivity) {
            activity.cameraImageUri = interactor.openCamera(activity, permissionRequester, UserProfileCameraPermissionDeniedAction(viewModel), index)
        }
    }
}
