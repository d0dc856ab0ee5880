/*
 * Renders the playing look: progress hides and playing controls show; only the controls differ
 * from the paused state.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.model.state

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView

class ActivityVideoViewStatePlaying : State {

    override fun render(info: ActivityInfo, view: IActivityVideoView) {
        logState("showPlayingState")
        view.hideDownloadProgress()

        // Only non-YouTube videos hide the thumbnail, and for YouTube ones it stays as it was.
        if (!info.definition.hasYouTubeVideo) {
            view.hideThumbnail()
        }

        view.showPlayingControls()
    }

}
