/*
 * Records the avatar as the upload target, then opens the avatar change bottom sheet, both on the
 * shared view model.
 */
package velrato.android.virtuagym.presentation.screen.profile.edit

import velrato.android.virtuagym.presentation.screen.profile.model.EditProfileState

/** Same action as [EditImageCardAvatarAction]. */
class EditImageCardAvatarAltAction(
    private val viewModel: EditProfileViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.setUploadImageFlow(EditProfileState.UploadImageFlow.AVATAR)
        viewModel.setBottomSheetState(EditProfileState.BottomSheetState.CHANGE_AVATAR)
    }
}
