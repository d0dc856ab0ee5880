package velrato.android.ui.activity.presentation.widget.video.activity.view

import android.view.SurfaceHolder

/**
 * A callback that can handle the lifecycle of the underlying surface view
 */
class SurfaceHolderCallback(private val view: HackedVideoView) : SurfaceHolder.Callback {
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        view.surfaceWidth = width
        view.surfaceHeight = height
        // Starts only when the state is 3 and the surface size matches the video size; otherwise
        // playback waits for a later surfaceChanged.
        val isValidState: Boolean = view.currentState == 3
        val hasValidSize: Boolean = view.videoWidth == width && view.videoHeight == height
        if (view.mediaPlayer != null && isValidState && hasValidSize) {
            val seekPosition: Int = view.seekPosition
            // A seek position of zero is skipped, so playback starts from the beginning without a
            // seek.
            if (seekPosition != 0) {
                view.seekTo(seekPosition)
            }
            view.start()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        view.surfaceHolder = holder
        // The holder has to be set before openVideo, because the player needs a surface to draw
        // on.
        view.openVideo()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // After we return from this we can't use the surface any more
        view.surfaceHolder = null
        // Releases the player as soon as the surface is gone, so it never renders to a destroyed
        // surface.
        view.release(true)
    }
}
