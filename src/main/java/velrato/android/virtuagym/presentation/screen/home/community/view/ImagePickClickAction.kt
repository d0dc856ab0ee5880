/*
 * Click handler that starts taking a picture through the FitnessImageInteractor and stores the
 * returned picker in the activity's imagePicker field, so each click replaces the earlier picker.
 * The lambda passed to takePicture shows the view model's CAMERA_PERMISSION_DENIED dialog whenever
 * it is invoked.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.virtuagym.presentation.screen.home.community.model.CommunityState
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor

internal class ImagePickClickAction(
    private val activity: HomeActivity,
    private val interactor: FitnessImageInteractor,
    private val permissionRequester: PermissionRequester,
    private val viewModel: CommunityViewModel,
) : Function0<Unit> {
    override fun invoke() {
        activity.imagePicker = (interactor.takePicture(
            activity,
            permissionRequester,
            {
                viewModel.showDialog(CommunityState.DialogType.CAMERA_PERMISSION_DENIED)
            }
        ))
    }
}
