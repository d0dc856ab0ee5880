package velrato.android.ui.activity.presentation.widget.video.activity.presenter

import velrato.android.ui.activity.presentation.widget.countdown.CountdownView

/** Starts the video once the countdown before it reached zero. */
class ActivityVideoViewPresenterStartCountDown(private val presenter: ActivityVideoViewPresenter) :
    CountdownView.Listener {

    override fun onCountDownFinished() {
        presenter.log("onCountDownFinished")
        presenter.play()
    }
}
