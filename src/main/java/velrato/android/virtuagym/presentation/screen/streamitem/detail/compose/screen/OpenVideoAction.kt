/*
 * Holds one social update and, when invoked without arguments, asks the view model's navigator to
 * open its YouTube video.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel

@Suppress("UNUSED_PARAMETER")
internal class OpenVideoAction(private val viewModel: PostDetailViewModel, private val update: SocialUpdate) : () -> Unit {
    override fun invoke() {
        // The video id is read from the update on each call, not when the action is built.
        viewModel.navigator.openYoutubeVideo(update.getYoutubeVideoId())
    }
}
