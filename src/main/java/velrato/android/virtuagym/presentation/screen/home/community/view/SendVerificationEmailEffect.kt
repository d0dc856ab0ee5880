/*
 * Hides the dialog before asking the view model to send the verification email.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

internal suspend fun sendVerificationEmailEffect(viewModel: CommunityViewModel) {
    viewModel.hideDialog()
    viewModel.sendVerificationEmail()
}
