/*
 * Renders the paused look: progress hides and the paused controls show.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.model.state

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView

class ActivityVideoViewStatePaused : State {

    override fun render(info: ActivityInfo, view: IActivityVideoView) {
        logState("showPausedState")
        view.hideDownloadProgress()

        // For YouTube videos the thumbnail keeps whatever visibility it already had, since it is
        // neither shown nor hidden here.
        if (!info.definition.hasYouTubeVideo) {
            view.hideThumbnail()
        }

        view.showPausedControls()
    }

}
