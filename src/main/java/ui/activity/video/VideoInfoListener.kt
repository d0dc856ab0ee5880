/*
 * Handles MediaPlayer info events for one of two views chosen by kind. Kind 0 reacts only to the
 * rendering-start event on an ActivityVideoView and uses the presenter's play request to choose
 * between showing the video and showing the still image. Any other kind forwards every event to a
 * HackedVideoView's own info listener.
 */
package ui.activity.video

import android.media.MediaPlayer
import android.view.View
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView
import velrato.android.ui.activity.presentation.widget.video.activity.view.HackedVideoView

class VideoInfoListener(val kind: Int, val view: View) : MediaPlayer.OnInfoListener {
    override fun onInfo(player: MediaPlayer, what: Int, extra: Int): Boolean {
        val handled: Boolean
        when (kind) {
            0 -> {
                val view = this.view as ActivityVideoView
                // Every other info code returns false, so kind 0 leaves those events unhandled.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    player.setLooping(true)
                    val presenter = view.presenter
                    presenter.log("onVideoRenderingStarted")
                    if (presenter.isPlayRequested) {
                        presenter.view.showVideo()
                    } else {
                        presenter.view.showStillImage()
                    }
                    presenter.view.hideLoadingIndicator()
                    handled = true
                } else {
                    handled = false
                }
            }

            else -> {
                val view = this.view as HackedVideoView
                view.onInfoListener?.onInfo(player, what, extra)
                // Reports every event as handled, whether or not a listener is set.
                return true
            }
        }
        return handled
    }
}
