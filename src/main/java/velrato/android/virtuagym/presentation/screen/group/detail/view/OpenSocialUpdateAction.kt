/*
 * Callback that wraps the captured social update in a stream item and opens it through the
 * navigator, with the second argument fixed to true.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem

class OpenSocialUpdateAction(
    private val viewModel: GroupDetailViewModel,
    private val update: SocialUpdate,
) : () -> Unit {
    override fun invoke() {
        viewModel.navigator.openStreamItem(StreamItem(update), true)
    }
}
