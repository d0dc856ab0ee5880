/*
 * Opens post composition through the view model, passing null as the sole argument to
 * openComposePost.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

internal class PostsTabOpenComposeAction(
    private val viewModel: UserProfileViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.openComposePost(null)
    }
}
