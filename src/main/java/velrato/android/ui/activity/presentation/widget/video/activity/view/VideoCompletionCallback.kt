package velrato.android.ui.activity.presentation.widget.video.activity.view

import android.media.MediaPlayer
import velrato.android.logging.Logger

/**
 * A Runnable that calls the completion listener of a [HackedVideoView] and reschedules itself
 * until the callback should be removed or the media player is gone.
 */
class VideoCompletionCallback(private val view: HackedVideoView, private val delayMillis: Int) : Runnable {
    /**
     * Runs every delayMillis and calls the completion listener on each run, not only once; it
     * stops only when shouldRemoveCallback is set or the player is gone.
     */
    override fun run() {
        Logger.log("run: videoCompletionCallback remove? ${view.shouldRemoveCallback}", null)
        val mediaPlayer: MediaPlayer? = view.mediaPlayer

        view.onCompletionListener?.onCompletion(mediaPlayer)

        // Reads mediaPlayer again because the listener call above may have released it.
        if (!view.shouldRemoveCallback && view.mediaPlayer != null) {
            view.videoHandler?.postDelayed(this, delayMillis.toLong())
        }
    }
}
