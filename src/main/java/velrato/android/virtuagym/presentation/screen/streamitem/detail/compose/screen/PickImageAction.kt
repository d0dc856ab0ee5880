/*
 * Opens the camera through the image interactor, passing the permission requester and a callback
 * that shows the camera-permission-denied dialog. The URI that openCamera returns is kept on the
 * activity as its pending picture.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.PostDetailActivity
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel

class PickImageAction(
    private val activity: PostDetailActivity,
    private val imageInteractor: FitnessImageInteractor,
    private val permissionRequester: PermissionRequester,
    private val viewModel: PostDetailViewModel
) : () -> Unit {

    override fun invoke() {
        // Each invocation replaces the activity's pending picture URI with whatever this call
        // returns.
        activity.pendingPictureUri = imageInteractor.openCamera(
            activity,
            permissionRequester,
            ShowCameraPermissionDeniedAction(viewModel)
        )
    }
}
