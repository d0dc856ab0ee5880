package velrato.android.ui.activity.presentation.widget.video.activity.presenter

import android.net.Uri
import rx.subscriptions.CompositeSubscription
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.widget.video.activity.model.state.ActivityVideoViewStateDownloading
import velrato.android.ui.activity.presentation.widget.video.activity.model.state.ActivityVideoViewStateInitial
import velrato.android.ui.activity.presentation.widget.video.activity.model.state.ActivityVideoViewStatePaused
import velrato.android.ui.activity.presentation.widget.video.activity.model.state.ActivityVideoViewStatePlaying
import velrato.android.ui.activity.presentation.widget.video.activity.model.state.State
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlayerBus
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView
import java.io.File
import javax.inject.Inject

/**
 * Drives the activity video view: shows the definition's still, prepares its video (the
 * downloaded file in the view's own player, else its YouTube video in the YouTube player) and plays
 * or pauses it as asked, rendering the view's state for each. The view's player listeners report
 * back through the flags below.
 */
class ActivityVideoViewPresenter @Inject constructor() {

    lateinit var view: IActivityVideoView
    lateinit var activityInfo: ActivityInfo

    val activityPlayerBus = ActivityPlayerBus()
    val subscriptions = CompositeSubscription()

    /** Whether the video sits in a player's playlist, whose item and playlist ends replay it. */
    var hasPlaylist = false

    var isPlayRequested = false
    var isPreparing = false
    var isVideoPrepared = false
    var isPlayerReady = false
    var hasVideoDuration = false
    var isStopped = false
    var isStarted = false
    var isPaused = false
    var isCompleted = false

    var mIsYouTubeVideo = false
    var mYouTubeVideoIdentifier: String? = null

    private var playing = false
    val isPlaying: Boolean
        get() = playing

    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    fun log(message: String) {
        Logger.debug("ActivityVideoView: $message")
    }

    fun logEvent(message: String) = log(message)

    fun showTempMessage(message: String) = log(message)

    fun isOnline(): Boolean = view.hasNetworkConnection()

    /** Plays only a prepared video of a screen that was not stopped. */
    fun canPlay(): Boolean = isVideoPrepared && !isStopped

    fun playActivityInfo(activityInfo: ActivityInfo, autoplay: Boolean, resetProgress: Boolean, skipToNext: Boolean) {
        prepareActivityInfo(activityInfo, autoplay, resetProgress, skipToNext)
    }

    /**
     * Shows the still of [activityInfo] and prepares its video, the downloaded file before the
     * YouTube one; [autoplay] plays it once prepared. [resetProgress] drops the known duration of
     * the video; [skipToNext] keeps the video of the same activity instead of preparing it again.
     */
    fun prepareActivityInfo(activityInfo: ActivityInfo, autoplay: Boolean, resetProgress: Boolean, skipToNext: Boolean) {
        val sameActivity = this::activityInfo.isInitialized && this.activityInfo == activityInfo
        this.activityInfo = activityInfo
        isPlayRequested = autoplay
        if (resetProgress) {
            activityInfo.videoDurationMillis = 0
            hasVideoDuration = false
        }
        if (skipToNext && sameActivity && isVideoPrepared) {
            if (autoplay) play()
            return
        }
        isVideoPrepared = false
        isPreparing = false
        isCompleted = false
        isStarted = false
        val definition = activityInfo.definition
        definition.lazyImageUrl.value?.let { view.loadStillImage(it) }
        mYouTubeVideoIdentifier = definition.youTubeVideoIdentifier
        mIsYouTubeVideo = !definition.hasDownloadedVideo.value && definition.hasYouTubeVideo
        renderState(ActivityVideoViewStateInitial())
        tryRenderState(autoplay)
    }

    /**
     * Loads the video into its player; [play] asks for it to play once it is there. A YouTube
     * video is only loaded when asked for and online.
     */
    fun tryRenderState(play: Boolean) {
        if (play) isPlayRequested = true
        if (mIsYouTubeVideo) {
            if (!isPlayRequested) return
            if (!isOnline()) {
                view.showNetworkError()
                restoreAfterDownloadFailure()
                return
            }
            renderState(ActivityVideoViewStateDownloading())
            if (isPlayerReady) playYouTubeVideo(mYouTubeVideoIdentifier) else view.initYouTubePlayer(Uri.parse(YOUTUBE_BASE_URL))
            return
        }
        val path = activityInfo.definition.localVideoPath
        if (path == null || !activityInfo.definition.hasDownloadedVideo.value) {
            if (play) view.showNoVideoToast()
            return
        }
        if (isVideoPrepared) {
            if (isPlayRequested && canPlay()) play()
            return
        }
        if (isPreparing) return
        isPreparing = true
        renderState(ActivityVideoViewStateDownloading())
        view.playLocalVideo(Uri.fromFile(File(path)))
    }

    fun onPlayerReady() {
        isPlayerReady = true
        if (mIsYouTubeVideo && isPlayRequested) playYouTubeVideo(mYouTubeVideoIdentifier)
    }

    fun playYouTubeVideo(identifier: String?) {
        if (identifier == null) {
            restoreAfterDownloadFailure()
            return
        }
        view.playYouTubeVideo(Uri.parse(identifier))
    }

    /** The video plays: it is shown with the controls of a playing video. */
    fun startTracking() {
        setPlaying(true)
        isStarted = true
        renderState(ActivityVideoViewStatePlaying())
    }

    fun play() {
        isPlayRequested = true
        isPaused = false
        if (mIsYouTubeVideo) {
            if (isStarted) view.resumeYouTubeVideo() else tryRenderState(true)
            return
        }
        if (!canPlay()) {
            tryRenderState(true)
            return
        }
        view.play()
        startTracking()
    }

    fun pause() = pause(false)

    /** Pauses the video; a pause by the user also drops the wish to play it. */
    fun pause(byUser: Boolean) {
        if (byUser) isPlayRequested = false
        if (mIsYouTubeVideo) view.pauseYouTubeVideo() else view.pauseVideo()
        setPlaying(false)
        isPaused = true
        renderState(ActivityVideoViewStatePaused())
    }

    /** A video that could not be had leaves the still, with the start button if it can be had now. */
    fun restoreAfterDownloadFailure() {
        isPreparing = false
        isPlayRequested = false
        setPlaying(false)
        renderState(ActivityVideoViewStateInitial())
    }

    private fun renderState(state: State) {
        state.render(activityInfo, view)
    }

    fun enableButtons(enabled: Boolean) {
        view.setClickable(enabled)
    }

    companion object {
        private const val YOUTUBE_BASE_URL = "https://www.youtube.com"
    }
}
