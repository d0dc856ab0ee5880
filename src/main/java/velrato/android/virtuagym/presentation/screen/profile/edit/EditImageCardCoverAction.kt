package velrato.android.virtuagym.presentation.screen.profile.edit

import velrato.android.virtuagym.presentation.screen.profile.model.EditProfileState

/**
 * Starts the cover image upload flow and opens the bottom sheet for changing the cover.
 */
class EditImageCardCoverAction(
    private val viewModel: EditProfileViewModel
) : () -> Unit {

    override fun invoke() {
        // The flow is set before the sheet opens so the sheet's choice is routed to the cover
        // rather than whichever image was picked last.
        viewModel.setUploadImageFlow(EditProfileState.UploadImageFlow.COVER)
        viewModel.setBottomSheetState(EditProfileState.BottomSheetState.CHANGE_COVER)
    }
}
