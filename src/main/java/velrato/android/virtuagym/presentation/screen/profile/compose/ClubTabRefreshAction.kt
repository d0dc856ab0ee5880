/*
 * Wraps the view model as a no-argument action whose only effect is clearing its pending message.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

private class ClubTabRefreshAction(
    private val viewModel: UserProfileViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.clearPendingMessage()
    }
}
