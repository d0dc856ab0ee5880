package velrato.android.ui.activity.presentation.widget.video.activity.model.state

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView

/** A state of the activity video view: which of its still, button and loader it shows. */
interface State {

    fun render(info: ActivityInfo, view: IActivityVideoView)

    fun logState(name: String) {
        Logger.debug("ActivityVideoView: $name")
    }
}
