package velrato.android.virtuagym.presentation.screen.profile.compose

import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

/**
 * Clears the dialog, then sends the verification email.
 */
class ClearDialogEffect(
    private val viewModel: UserProfileViewModel,
) {
    /**
     * The dialog is cleared first, so it is gone before the suspending send starts.
     */
    suspend operator fun invoke() {
        viewModel.clearDialog()
        viewModel.sendVerificationEmail()
    }
}
