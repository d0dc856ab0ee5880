/*
 * No-argument callback that asks the profile view model to clear its pending message, usable as a
 * plain () -> Unit.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

class PerformanceTabClearPendingMessage(
  private val viewModel: UserProfileViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.clearPendingMessage()
  }
}
