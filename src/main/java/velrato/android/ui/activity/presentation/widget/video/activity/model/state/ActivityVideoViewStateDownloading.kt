/*
 * Puts the video widget into its downloading look without reading the activity info.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.model.state

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView

class ActivityVideoViewStateDownloading : State {

    override fun render(info: ActivityInfo, view: IActivityVideoView) {
        logState("showDownloadingState")
        // Progress replaces both the thumbnail and the play button, so no play action is offered
        // mid-download.
        view.showDownloadProgress()
        view.hideThumbnail()
        view.hidePlayButton()
    }

}
