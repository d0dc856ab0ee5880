/*
 * Callback for a successful upload: it hides loading, then closes the edit activity held by the
 * view model.
 */
package velrato.android.virtuagym.presentation.screen.profile.edit

class UploadImagesSuccessAction(
    private val viewModel: EditProfileViewModel
): Function0<Unit> {
    override fun invoke() {
        viewModel.hideLoading()
        viewModel.activity.finish()
    }
}
