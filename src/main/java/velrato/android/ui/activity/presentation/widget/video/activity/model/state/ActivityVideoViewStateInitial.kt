/*
 * Renders the resting look of the video widget: thumbnail shown, progress hidden, and a play
 * button only when the video can be played.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.model.state

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView

class ActivityVideoViewStateInitial : State {

    override fun render(info: ActivityInfo, view: IActivityVideoView) {
        logState("showInitialState")
        view.hideDownloadProgress()
        view.showThumbnail()

        // The network check runs before the downloaded video check, and only for YouTube videos
        val canStream = info.definition.hasYouTubeVideo && view.hasNetworkConnection()
        // For example, an offline YouTube video with no downloaded copy gives canStream false, so
        // the play button hides.
        if (info.definition.hasDownloadedVideo.value || canStream) {
            view.showPlayButton()
        } else {
            view.hidePlayButton()
        }
    }

}
