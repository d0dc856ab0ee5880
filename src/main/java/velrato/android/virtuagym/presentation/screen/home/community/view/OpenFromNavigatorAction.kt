/*
 * Opens the post editor through the navigator, flagging that it was launched from the community
 * screen.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

internal class OpenFromNavigatorAction(
    private val viewModel: CommunityViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigator.openPostEditor(fromCommunity = true)
    }
}
