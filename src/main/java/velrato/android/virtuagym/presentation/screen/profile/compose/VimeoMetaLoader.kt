/*
 * Fetches Vimeo metadata for a social update and publishes it into a Compose state holder, as a
 * suspend callable that must run inside a coroutine.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.runtime.MutableState
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester
import velrato.android.common.extensions.await
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

class VimeoMetaLoader(
  private val socialUpdate: SocialUpdate,
  private val metaState: MutableState<VimeoMetaDetailRequester.VimeoMetaData?>,
  private val viewModel: UserProfileViewModel
) {
  suspend operator fun invoke() {
    // Updates without a Vimeo video leave the state untouched, so it keeps its previous value,
    // which may be null.
    if (socialUpdate.hasVimeoVideo()) {
      val videoId = socialUpdate.vimeoVideoId
      metaState.value = viewModel.vimeoMetaDetailRequester.getVimeoMetaData(videoId).await()
    }
  }
}
