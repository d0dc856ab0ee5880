/*
 * Callback that takes the YouTube video id from its captured update and asks the navigator to open
 * that video.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import velrato.android.common.domain.model.socialupdate.SocialUpdate

class OpenYoutubeVideoAction(
    private val viewModel: GroupDetailViewModel,
    private val update: SocialUpdate,
) : () -> Unit {
    override fun invoke() {
        viewModel.navigator.openYoutubeVideo(update.getYoutubeVideoId())
    }
}
