/*
 * Row-click callback that wraps the bound update in a StreamItem and opens it through the view
 * model's navigator, with true as the second argument.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem

internal class OpenStreamItemAction(
    private val viewModel: CommunityViewModel,
    private val update: SocialUpdate
) : () -> Unit {
    override fun invoke() {
        viewModel.navigator.openStreamItem(StreamItem(update), true)
    }
}
