package velrato.android.ui.activity.presentation.widget.video.activity.view

import android.net.Uri
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityVideoViewPresenterStartCountDown

/**
 * The activity video view as its presenter and its states drive it: the still image, the local or
 * YouTube player, the start/pause button, the loader and the countdown. The states' names
 * (thumbnail, play button, download progress, controls) map onto the same views.
 */
interface IActivityVideoView {

    val duration: Int

    fun isPlaying(): Boolean

    fun hideStill()
    fun showStill()
    fun loadStillImage(imageUrl: String)
    fun fadeOutStill()

    fun showStartPauseButton()
    fun hideStartPauseButton()
    fun fadeInStartPauseButton()
    fun fadeOutStartPauseButton()

    fun showVideoOverlay()
    fun fadeOutVideoOverlay()

    fun startCountDown(onCountDownFinishedListener: ActivityVideoViewPresenterStartCountDown)

    fun showVideoPlayer()
    fun playLocalVideo(localVideoUri: Uri)
    fun playYouTubeVideo(youtubeUrl: Uri)
    fun initYouTubePlayer(webViewBaseUrl: Uri)
    fun replayVideo()
    fun replayYouTubeVideo()
    fun pauseYouTubeVideo()
    fun resumeYouTubeVideo()
    fun play()
    fun pauseVideo()

    fun showLoader()
    fun hideLoader()

    fun showNetworkError()
    fun showNoVideoToast()

    fun setClickable(clickable: Boolean)

    fun subscribeBecomeProMessages()

    /** Whether a video can be streamed now; a downloaded video plays without it. */
    fun hasNetworkConnection(): Boolean = true

    fun showThumbnail() = showStill()
    fun hideThumbnail() = hideStill()
    fun showStillImage() = showStill()
    fun showVideo() = showVideoPlayer()
    fun showPlayButton() = showStartPauseButton()
    fun hidePlayButton() = hideStartPauseButton()
    fun showDownloadProgress() = showLoader()
    fun hideDownloadProgress() = hideLoader()
    fun hideLoadingIndicator() = hideLoader()
    fun showPlayingControls() = fadeOutStartPauseButton()
    fun showPausedControls() = fadeInStartPauseButton()
    fun startVideo() = showVideoPlayer()
    fun showDownloadError() = showNetworkError()
    fun showYouTubeError() = showNoVideoToast()

    interface Listener {
        /** A become-pro message shown over the video was completed (tapped through). */
        fun onBecomeProMessageComplete(messageType: BecomeProController.BecomeProMessageType)
    }
}
