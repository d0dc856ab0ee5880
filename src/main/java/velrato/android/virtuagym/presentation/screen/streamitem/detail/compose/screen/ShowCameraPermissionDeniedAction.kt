/*
 * Callback handed to the camera opener that asks the view model to show the
 * camera-permission-denied dialog.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel

class ShowCameraPermissionDeniedAction(
    private val viewModel: PostDetailViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.showDialog(PostDetailViewModel.DialogType.CAMERA_PERMISSION_DENIED)
    }
}
