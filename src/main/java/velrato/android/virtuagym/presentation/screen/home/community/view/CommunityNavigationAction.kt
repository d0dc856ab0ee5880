/*
 * Each time it is invoked, it asks the view model's navigator to open the community page.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

private class CommunityNavigationAction(
    private val viewModel: CommunityViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.navigator.openCommunityPage()
    }
}
