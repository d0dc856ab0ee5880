/*
 * Callback for a failed upload: it stops the loading overlay, then shows the FULL_NAME_ERROR
 * dialog with the given message, or with an empty message when the message is null.
 */
package velrato.android.virtuagym.presentation.screen.profile.edit

import velrato.android.virtuagym.presentation.screen.profile.model.EditProfileState.DialogState

class UploadImagesErrorAction(
    private val viewModel: EditProfileViewModel
): Function1<String?, Unit> {
    override fun invoke(it: String?) {
        viewModel.hideLoading()
        viewModel.updateState(
            viewModel.currentState().copy(
                dialogState = DialogState.FULL_NAME_ERROR,
                errorMessage = it ?: ""
                )
            )
    }
}
