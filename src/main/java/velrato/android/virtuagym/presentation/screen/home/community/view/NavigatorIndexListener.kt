/*
 * Forwards a numeric index to the view model's navigator, truncating it to Int, so 2.7 becomes 2.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

internal class NavigatorIndexListener(
    private val viewModel: CommunityViewModel
) : (Number) -> Unit {
    override fun invoke(value: Number) {
        viewModel.navigator.navigateToIndex(value.toInt())
    }
}
