package velrato.android.virtuagym.presentation.screen.profile.edit

import velrato.android.virtuagym.presentation.screen.profile.model.EditProfileState

/**
 * Starts the avatar image upload flow and opens the bottom sheet for changing the avatar.
 */
class EditImageCardAvatarAction(
    private val viewModel: EditProfileViewModel
) : () -> Unit {

    /**
     * The flow is set first so the sheet's pick lands on the avatar, not on the cover left over
     * from an earlier edit.
     */
    override fun invoke() {
        viewModel.setUploadImageFlow(EditProfileState.UploadImageFlow.AVATAR)
        viewModel.setBottomSheetState(EditProfileState.BottomSheetState.CHANGE_AVATAR)
    }
}
