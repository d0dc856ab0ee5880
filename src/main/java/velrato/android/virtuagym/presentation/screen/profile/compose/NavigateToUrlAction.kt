/*
 * Callback, usable wherever a (String) -> Unit is expected, that hands the given URL to the
 * profile navigator.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

class NavigateToUrlAction(
  private val viewModel: UserProfileViewModel
) : (String) -> Unit {
  override fun invoke(it: String) {
    viewModel.navigator.openUrl(it)
  }
}
