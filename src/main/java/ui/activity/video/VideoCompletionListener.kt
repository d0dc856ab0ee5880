/*
 * Reacts to playback completion for one of two views chosen by kind: kind 0 treats the view as a
 * HackedVideoView and forwards the completion, and any other kind treats it as a
 * MyCoachSelectorView and clears its started flag.
 */
package ui.activity.video

import android.media.MediaPlayer
import android.view.View
import velrato.android.ui.activity.presentation.widget.video.activity.view.HackedVideoView
import velrato.android.virtuagym.presentation.widget.coachselection.MyCoachSelectorView

class VideoCompletionListener(val kind: Int, val view: View) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer) {
        when (kind) {
            0 -> {
                // Sets both current and target state to STATE_PLAYBACK_COMPLETED so the view does
                // not try to resume playback.
                val view = this.view as HackedVideoView
                view.currentState = HackedVideoView.STATE_PLAYBACK_COMPLETED
                view.targetState = HackedVideoView.STATE_PLAYBACK_COMPLETED
                // Forwards to the view's own completion listener, if one is set, passing the
                // view's player rather than the callback's argument.
                view.onCompletionListener?.onCompletion(view.mediaPlayer)
            }

            else -> {
                val coachSelector = this.view as MyCoachSelectorView
                coachSelector.isVideoStarted = false
            }
        }
    }
}
