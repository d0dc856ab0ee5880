/*
 * A no-argument callback that starts a camera capture through the image interactor and passes
 * along a handler that shows the denied dialog if permission is refused.
 */
package velrato.android.virtuagym.presentation.screen.composepost.view

import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor

internal class PickImageAction(
    private val activity: ComposePostActivity,
    private val interactor: FitnessImageInteractor,
    private val requester: PermissionRequester,
    private val viewModel: ComposePostViewModel
) : () -> Unit {

    override fun invoke() {
        interactor.takePicture(
            activity,

            requester,
            CameraPermissionDeniedAction(viewModel)
        ).also {
            // Whatever takePicture returns is stored on the activity, replacing any earlier
            // pending value.
            activity.pendingImageUri = it
        }
    }
}
