package velrato.android.virtuagym.presentation.screen.profile.compose

import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

/**
 * Used as state setter for loading state.
 */
class ResetLoadingStateEffect(
    private val viewModel: UserProfileViewModel,
) {
    /**
     * Delegates straight to the view model, so it can be handed over as a plain callback.
     */
    operator fun invoke() {
        viewModel.resetLoadingState()
    }
}
