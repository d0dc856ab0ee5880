/*
 * Callback that passes the tapped image URIs and index to the profile navigator's showImages.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import android.net.Uri
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

class ImageUrisSelectedAction(
  private val viewModel: UserProfileViewModel
) : (List<Uri?>, Int) -> Unit {
  override fun invoke(
    imageUris: List<Uri?>,
    index: Int
  ) {
    // The arguments are swapped here, because the navigator takes the index first.
    viewModel.navigator.showImages(index, imageUris)
  }
}
