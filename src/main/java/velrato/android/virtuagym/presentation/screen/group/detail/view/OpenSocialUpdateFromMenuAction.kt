/*
 * Menu callback that wraps its captured social update in a stream item and opens it through the
 * navigator with the flag set to true, the same as the non-menu action.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem

class OpenSocialUpdateFromMenuAction(
    private val viewModel: GroupDetailViewModel,
    private val update: SocialUpdate,
) : () -> Unit {
    override fun invoke() {
        viewModel.navigator.openStreamItem(StreamItem(update), true)
    }
}
