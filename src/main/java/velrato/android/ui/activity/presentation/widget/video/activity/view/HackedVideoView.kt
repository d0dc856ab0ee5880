package velrato.android.ui.activity.presentation.widget.video.activity.view

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import ui.activity.video.VideoCompletionListener
import ui.activity.video.VideoInfoListener
import ui.activity.video.VideoPreparedListener
import velrato.android.logging.Logger
import java.io.IOException

/**
 * A video view on a [SurfaceView] and a [MediaPlayer] whose state is open to its listeners: the
 * player's prepared, info and completion events run through [VideoPreparedListener],
 * [VideoInfoListener] and [VideoCompletionListener], and since a looping video never completes,
 * a [VideoCompletionCallback] reports completion after each run of the video's duration.
 *
 * States: 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 playback completed, -1 error.
 */
class HackedVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr) {

    private var uri: Uri? = null

    var mediaPlayer: MediaPlayer? = null
    var surfaceHolder: SurfaceHolder? = null

    var currentState = STATE_IDLE
    var targetState = STATE_IDLE

    var videoWidth = 0
    var videoHeight = 0
    var surfaceWidth = 0
    var surfaceHeight = 0

    /** Position to seek to once the player is prepared; 0 for none. */
    var seekWhenPrepared = 0

    val seekPosition: Int
        get() = seekWhenPrepared

    var canPause = false
    var canSeekBack = false
    var canSeekForward = false

    /** The outside listeners, set through [setOnPreparedListener] and its siblings. */
    private var preparedListener: MediaPlayer.OnPreparedListener? = null
    private var infoListener: MediaPlayer.OnInfoListener? = null
    private var completionListener: MediaPlayer.OnCompletionListener? = null
    val onPreparedListener get() = preparedListener
    val onInfoListener get() = infoListener
    val onCompletionListener get() = completionListener

    var videoHandler: Handler? = null
    var videoCompletionCallback: Runnable? = null
    var videoCompleted = false

    /** Stops a running [VideoCompletionCallback] from posting itself again. */
    var shouldRemoveCallback = false

    val duration: Int
        get() = if (isInPlaybackState()) mediaPlayer!!.duration else -1

    init {
        holder.addCallback(SurfaceHolderCallback(this))
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun setVideoURI(uri: Uri) {
        this.uri = uri
        seekWhenPrepared = 0
        openVideo()
        requestLayout()
        invalidate()
    }

    fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener) {
        preparedListener = listener
    }

    fun setOnInfoListener(listener: MediaPlayer.OnInfoListener) {
        infoListener = listener
    }

    fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener) {
        completionListener = listener
    }

    /**
     * Opens the video once both the uri and the surface are there; called again by the surface
     * callback when the surface is created.
     */
    fun openVideo() {
        val uri = uri ?: return
        val holder = surfaceHolder ?: return
        release(false)
        shouldRemoveCallback = false
        try {
            val player = MediaPlayer()
            mediaPlayer = player
            player.setOnPreparedListener(VideoPreparedListener(1, this))
            player.setOnInfoListener(VideoInfoListener(1, this))
            player.setOnCompletionListener(VideoCompletionListener(0, this))
            player.setOnErrorListener { _, what, extra ->
                Logger.log("video error $what/$extra", null)
                currentState = STATE_ERROR
                targetState = STATE_ERROR
                true
            }
            player.setDataSource(context, uri)
            player.setDisplay(holder)
            player.setScreenOnWhilePlaying(true)
            player.prepareAsync()
            currentState = STATE_PREPARING
        } catch (e: IOException) {
            Logger.log(e)
            currentState = STATE_ERROR
            targetState = STATE_ERROR
        } catch (e: IllegalArgumentException) {
            Logger.log(e)
            currentState = STATE_ERROR
            targetState = STATE_ERROR
        }
    }

    fun release(clearTargetState: Boolean) {
        cancelVideoCompletionCallback()
        mediaPlayer?.let {
            it.reset()
            it.release()
        }
        mediaPlayer = null
        currentState = STATE_IDLE
        if (clearTargetState) {
            targetState = STATE_IDLE
        }
    }

    fun cancelVideoCompletionCallback() {
        videoCompletionCallback?.let { videoHandler?.removeCallbacks(it) }
        videoCompletionCallback = null
    }

    fun start() {
        if (isInPlaybackState()) {
            mediaPlayer!!.start()
            currentState = STATE_PLAYING
        }
        targetState = STATE_PLAYING
    }

    fun pause() {
        if (isInPlaybackState() && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
            currentState = STATE_PAUSED
        }
        targetState = STATE_PAUSED
    }

    fun seekTo(msec: Int) {
        if (isInPlaybackState()) {
            mediaPlayer!!.seekTo(msec)
            seekWhenPrepared = 0
        } else {
            seekWhenPrepared = msec
        }
    }

    fun isPlaying(): Boolean = isInPlaybackState() && mediaPlayer!!.isPlaying

    fun getCurrentPosition(): Int = if (isInPlaybackState()) mediaPlayer!!.currentPosition else 0

    private fun isInPlaybackState(): Boolean =
        mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE && currentState != STATE_PREPARING

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = getDefaultSize(videoWidth, widthMeasureSpec)
        var height = getDefaultSize(videoHeight, heightMeasureSpec)
        // Keeps the video's aspect ratio inside the given size, e.g. a 16:9 video in a square
        // keeps the full width and a smaller height.
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight
            }
        }
        setMeasuredDimension(width, height)
    }

    override fun onDetachedFromWindow() {
        shouldRemoveCallback = true
        cancelVideoCompletionCallback()
        super.onDetachedFromWindow()
    }

    companion object {
        const val STATE_ERROR = -1
        const val STATE_IDLE = 0
        const val STATE_PREPARING = 1
        const val STATE_PREPARED = 2
        const val STATE_PLAYING = 3
        const val STATE_PAUSED = 4
        const val STATE_PLAYBACK_COMPLETED = 5
    }
}
