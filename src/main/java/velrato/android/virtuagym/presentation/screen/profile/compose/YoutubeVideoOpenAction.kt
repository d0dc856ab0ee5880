/*
 * Callback that opens the YouTube video referenced by a social update, reading the video id only
 * when invoked.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

class YoutubeVideoOpenAction(
  private val viewModel: UserProfileViewModel,
  private val socialUpdate: SocialUpdate
) : () -> Unit {
  override fun invoke() {
    val videoId = socialUpdate.youtubeVideoId
    viewModel.navigator.openYoutubeVideo(videoId)
  }
}
