/*
 * Closes the open dialog first, then suspends while requesting the verification email.
 */
package velrato.android.virtuagym.presentation.screen.composepost.view

internal suspend operator fun DismissDialogAndSendVerificationEmail.invoke() {
    viewModel.dismissDialog()
    viewModel.sendVerificationEmail()
}
