/*
 * A no-argument callback that, when invoked, asks the view model to show the
 * camera-permission-denied dialog.
 */
package velrato.android.virtuagym.presentation.screen.composepost.view

import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState

internal class CameraPermissionDeniedAction(
    private val viewModel: ComposePostViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.showDialog(ComposePostState.DialogType.CAMERA_PERMISSION_DENIED)

    }
}
