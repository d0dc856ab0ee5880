/*
 * Opens a single social update from the profile feed: each call wraps the update in a new
 * StreamItem and passes it to the navigator with its editable flag.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem

class StreamItemAction(
  private val viewModel: UserProfileViewModel,
  private val socialUpdate: SocialUpdate,
  private val isEditable: Boolean
) : () -> Unit {
  override fun invoke() {
    val update = StreamItem(socialUpdate)
    viewModel.navigator.openStreamItem(update, isEditable)
  }
}
