package velrato.android.virtuagym.presentation.screen.profile.compose

import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

/**
 * Used as state setter for the confirmation message.
 */
class ClearErrorMessageAction(
    private val viewModel: UserProfileViewModel,
) : () -> Unit {
    /**
     * Passing null removes the current message. The same setter serves both the error and the
     * confirmation message.
     */
    override fun invoke() {
        viewModel.setErrorMessage(null)
    }
}
