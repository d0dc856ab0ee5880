/*
 * Runs when a MediaPlayer finishes preparing, for one of two views chosen by kind. Kind 0 updates
 * an ActivityVideoView presenter's flags and then plays or pauses. Any other kind moves a
 * HackedVideoView to the prepared state, arms a completion timer, copies the video size, and then
 * seeks or starts as the target state asks.
 */
package ui.activity.video

import android.media.MediaPlayer
import android.os.Handler
import android.view.View
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView
import velrato.android.ui.activity.presentation.widget.video.activity.view.HackedVideoView
import velrato.android.ui.activity.presentation.widget.video.activity.view.VideoCompletionCallback

class VideoPreparedListener(val kind: Int, val view: View) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        when (kind) {
            0 -> {
                val view = this.view as ActivityVideoView
                // Looping is set both here and on rendering start in the info listener.
                player.setLooping(true)
                val presenter = view.presenter
                presenter.log("onVideoPrepared")
                presenter.isVideoPrepared = true
                presenter.isPreparing = false
                // Plays only when a play was requested and the presenter allows it; for example, a
                // prepare that finishes before any play request leaves the video paused.
                if (presenter.isPlayRequested && presenter.canPlay()) {
                    presenter.play()
                } else {
                    presenter.pause()
                }
            }

            else -> {
                val view = this.view as HackedVideoView
                view.currentState = HackedVideoView.STATE_PREPARED
                val duration = player.getDuration()
                // getDuration returns -1 when no duration is available, so in that case no
                // completion timer is armed.
                if (duration != -1) {
                    // Schedules the completion callback after the video's duration
                    Logger.debug("startVideoCompletionCallback: ", null)
                    // Cancelling first keeps at most one pending callback, so a repeated prepare
                    // does not schedule a duplicate.
                    view.cancelVideoCompletionCallback()
                    view.videoCompleted = false
                    if (view.videoHandler == null) {
                        view.videoHandler = Handler()
                    }
                    view.videoCompletionCallback = VideoCompletionCallback(view, duration)
                    Logger.debug("startVideoCompletionCallback: " + view.videoCompletionCallback, null)
                    // The delay is the duration in milliseconds; for example, a 30000 ms clip
                    // posts the callback 30 seconds later.
                    view.videoHandler!!.postDelayed(
                        view.videoCompletionCallback as Runnable,
                        duration.toLong()
                    )
                }
                view.canSeekForward = true
                view.canSeekBack = true
                view.canPause = true
                view.onPreparedListener?.onPrepared(view.mediaPlayer)
                view.videoWidth = player.getVideoWidth()
                view.videoHeight = player.getVideoHeight()
                val seekPosition = view.seekWhenPrepared
                if (seekPosition != 0) {
                    view.seekTo(seekPosition)
                }
                if (view.videoWidth != 0 && view.videoHeight != 0) {
                    view.getHolder().setFixedSize(view.videoWidth, view.videoHeight)
                    // Starting waits until the surface already matches the video size; otherwise
                    // nothing starts here.
                    if (view.surfaceWidth == view.videoWidth && view.surfaceHeight == view.videoHeight) {
                        if (view.targetState == HackedVideoView.STATE_PLAYING) {
                            view.start()
                        } else if (!view.isPlaying() && seekPosition == 0) {
                            view.getCurrentPosition()
                        }
                    }
                } else if (view.targetState == HackedVideoView.STATE_PLAYING) {
                    view.start()
                }
            }
        }
    }
}
