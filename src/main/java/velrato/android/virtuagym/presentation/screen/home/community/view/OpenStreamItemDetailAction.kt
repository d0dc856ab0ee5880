/*
 * Comment-click callback that makes the same navigator call as OpenStreamItemAction: it wraps the
 * update in a StreamItem and calls openStreamItem with true.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem

internal class OpenStreamItemDetailAction(
    private val viewModel: CommunityViewModel,
    private val update: SocialUpdate
) : () -> Unit {
    override fun invoke() {
        viewModel.navigator.openStreamItem(StreamItem(update), true)
    }
}
