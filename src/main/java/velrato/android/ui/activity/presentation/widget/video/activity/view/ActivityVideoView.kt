/*
 * Shows an activity's exercise video in a layout that layers a still image, a loader, a countdown
 * and a start/pause button over it. A local file plays in a HackedVideoView and a YouTube video
 * plays in an embedded player. On construction the view inflates its layout, gets its dependencies
 * injected and registers itself as the view of ActivityVideoViewPresenter, which then drives it
 * through the IActivityVideoView methods. Events from the YouTube player go back to the presenter:
 * the video duration starts tracking and enables looping, and state changes update the playing and
 * tracking state. subscribeToPlaylistEnd adds RxBus subscriptions to the presenter, and stop()
 * clears them along with the presenter's playing and ready flags.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ui.click.ClickDispatcher
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.RxBus
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.fadeOut
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.makeInvisible
import velrato.android.common.extensions.show
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.features.ui.activity.databinding.WidgetActivityVideoViewBinding
import velrato.android.logging.Logger
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlayerBus
import velrato.android.ui.activity.presentation.widget.dialog.ActivityUIDialogFactory
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityVideoViewPresenter
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityVideoViewPresenterAction
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityVideoViewPresenterStartCountDown
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import ui.activity.video.VideoInfoListener
import ui.activity.video.VideoPreparedListener

/**
 * The two players share one area: each play method hides the other player before showing its own.
 */
class ActivityVideoView(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs),
    IActivityVideoView {

    @Inject
    lateinit var activity: AppCompatActivity
    /**
     * Receives become-pro message completions from subscribeBecomeProMessages;
     * subscribeToPlaylistEnd also sets it.
     */
    var listener: IActivityVideoView.Listener? = null
    /**
     * When false, showStartPauseButton and fadeInStartPauseButton return at once, but
     * fadeOutStartPauseButton still runs.
     */
    var overlayEnabled = true

    @Inject
    lateinit var presenter: ActivityVideoViewPresenter

    @Inject
    lateinit var dialogFactory: ActivityUIDialogFactory

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var becomeProController: BecomeProController

    @Inject
    lateinit var lifecycle: Lifecycle

    /** A cached value for whether the user is actually playing */
    var playing = false

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the binding is meant to be read from the
     * view's own thread; inflation attaches the layout into this view.
     */
    private val binding = lazy(LazyThreadSafetyMode.NONE) {
        WidgetActivityVideoViewBinding.inflate(LayoutInflater.from(this.context), this, true)
    }

    init {
        // Reading binding.value here is the first access, so the layout is inflated and the
        // findViewById calls below can find the video view.
        binding.value.videoClickOverlay.setOnClickListener(ClickDispatcher(this, 5))
        findViewById<HackedVideoView>(R.id.hacked_video_view)!!.setOnPreparedListener(VideoPreparedListener(0, this))
        findViewById<HackedVideoView>(R.id.hacked_video_view)!!.setOnInfoListener(VideoInfoListener(0, this))
        // Injection is skipped in the layout editor; presenter.view is set only after injection
        // because presenter is lateinit until then.
        if (!isInEditMode) {
            InjectorActivityUI.viewComponent(this).injectActivityVideoView(this)
            presenter.view = this
        }
    }

    /**
     * Registers the YouTube player view as a lifecycle observer of the given owner, so the player
     * follows that owner's lifecycle events.
     */
    fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(binding.value.youtubePlayerView)
    }

    /**
     * Logs the call and delegates to the presenter, always passing true as its second argument.
     */
    fun playActivityInfo(activityInfo: ActivityInfo, resetProgress: Boolean, skipToNext: Boolean) {
        presenter.logEvent("onPlayActivityInfo")
        presenter.playActivityInfo(activityInfo, true, resetProgress, skipToNext)
    }

    override fun hideStill() {
        binding.value.still.visibility = GONE
    }

    override fun showStill() {
        binding.value.still.visibility = VISIBLE
    }

    /**
     * Loads the still at the 600x600 quality path and shows the default still drawable if loading
     * fails.
     */
    override fun loadStillImage(imageUrl: String) {
        imageLoader
            .load(imageUrl, ImageQualityPath.ACTIVITY_STILL_600_600)
            .error(R.drawable.ic_activity_still_default)
            .into(binding.value.still)
    }

    override fun hideStartPauseButton() {
        binding.value.buttonStartPause.visibility = GONE
    }

    /**
     * The finish listener is set before start(), so the countdown from 3 seconds reports to the
     * presenter when it ends.
     */
    override fun startCountDown(onCountDownFinishedListener: ActivityVideoViewPresenterStartCountDown) {
        with(binding.value.countdown) {
            startSeconds = 3
            listener = onCountDownFinishedListener
            start()
        }
    }

    override fun showVideoPlayer() {
        findViewById<HackedVideoView>(R.id.hacked_video_view)!!.visibility = VISIBLE
    }

    /**
     * The YouTube view is made invisible, not hidden, and this method only sets the URI; it does
     * not call start() on the player.
     */
    override fun playLocalVideo(localVideoUri: Uri) {
        binding.value.youtubePlayerView.makeInvisible()
        val videoPlayer = findViewById<HackedVideoView>(R.id.hacked_video_view)!!
        videoPlayer.show()
        videoPlayer.setVideoURI(localVideoUri)
    }

    /**
     * getYouTubePlayerWhenReady holds the callback until the player is initialized, so this can be
     * called before initYouTubePlayer finishes.
     */
    override fun playYouTubeVideo(youtubeUrl: Uri) {
        findViewById<HackedVideoView>(R.id.hacked_video_view)!!.hide()
        binding.value.youtubePlayerView.show()

        binding.value.youtubePlayerView.getYouTubePlayerWhenReady(PlayYouTubeVideoCallback(youtubeUrl))
    }

    override fun initYouTubePlayer(webViewBaseUrl: Uri) {
        val iFramePlayerOptions = IFramePlayerOptions.Builder()
            .controls(0)
            .rel(0)
            .ivLoadPolicy(0)
            .ccLoadPolicy(0)
            .build()

        // Start time for the init-duration debug log written in onReady.
        val startTime = System.currentTimeMillis()

        binding.value.youtubePlayerView.initialize(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                Logger.debug("ActivityVideoView : youtube player init time : ${System.currentTimeMillis() - startTime}ms")

                presenter.onPlayerReady()
            }

            // Converts the reported seconds to milliseconds, so 12.5 s is stored as 12500; the
            // flag then enables the loop check in onCurrentSecond.
            override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
                val presenter = presenter
                presenter.activityInfo.videoDurationMillis = (duration * 1000f).toInt()
                presenter.hasVideoDuration = true
                presenter.startTracking()
            }

            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                val presenter = presenter
                if (presenter.hasVideoDuration) {
                    // replay shortly before the end so the video loops
                    if (second * 1000f + 250 > presenter.activityInfo.videoDurationMillis) {
                        presenter.view.replayYouTubeVideo()
                    }
                }
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                // Only PAUSED and PLAYING are handled; other player states are ignored.
                when (state) {
                    PlayerConstants.PlayerState.PAUSED -> presenter.setPlaying(true)
                    PlayerConstants.PlayerState.PLAYING -> presenter.startTracking()
                    else -> {
                    }
                }
            }
        }, true, iFramePlayerOptions)
    }

    override fun showLoader() {
        binding.value.loader.visibility = VISIBLE
    }

    override fun hideLoader() {
        binding.value.loader.visibility = GONE
    }

    /**
     * Restarts the local video from position 0.
     */
    override fun replayVideo() {
        findViewById<HackedVideoView>(R.id.hacked_video_view)!!.seekTo(0)
        findViewById<HackedVideoView>(R.id.hacked_video_view)!!.start()
    }

    override fun replayYouTubeVideo() {
        binding.value.youtubePlayerView.getYouTubePlayerWhenReady(ReplayYouTubeVideoCallback())
    }

    override fun pauseYouTubeVideo() {
        binding.value.youtubePlayerView.getYouTubePlayerWhenReady(PauseYouTubeVideoCallback())
    }

    override fun resumeYouTubeVideo() {
        binding.value.youtubePlayerView.getYouTubePlayerWhenReady(ResumeYouTubeVideoCallback())
    }

    override fun showStartPauseButton() {
        if (!overlayEnabled) return

        // Alpha is set as well as visibility, so the button shows fully opaque whatever alpha it
        // had before.
        binding.value.buttonStartPause.alpha = 1f
        binding.value.buttonStartPause.visibility = VISIBLE
    }

    override fun fadeInStartPauseButton() {
        if (!overlayEnabled) return

        // Any exception from the fade is swallowed and the button stays as it was.
        try {
            if (binding.value.buttonStartPause.visibility != VISIBLE) {
                binding.value.buttonStartPause.fadeIn(200)
            }
        } catch (ignored: Exception) {
        }
    }

    override fun fadeOutStartPauseButton() {
        if (binding.value.buttonStartPause.visibility == VISIBLE) {
            binding.value.buttonStartPause.fadeOut(200)
        }
    }

    override fun fadeOutStill() {
        // Animates only if the still is neither transparent nor gone; fillAfter keeps the final
        // zero-alpha frame, while the view's alpha and visibility properties stay unchanged.
        if (binding.value.still.alpha > 0 && binding.value.still.visibility != GONE) {
            with(AlphaAnimation(1f, 0f)) {
                fillAfter = true
                duration = 200
                binding.value.still.startAnimation(this)
            }
        }
    }

    override fun showVideoOverlay() {
        binding.value.videoOverlay.alpha = 1f
        binding.value.videoOverlay.visibility = VISIBLE
    }

    /**
     * Runs without a visibility check, using the same 200 ms fill-after fade as fadeOutStill.
     */
    override fun fadeOutVideoOverlay() {
        with(AlphaAnimation(1f, 0f)) {
            fillAfter = true
            duration = 200
            binding.value.videoOverlay.startAnimation(this)
        }
    }

    /**
     * Read from the local video view only, not from the YouTube player.
     */
    override val duration: Int
        get() = findViewById<HackedVideoView>(R.id.hacked_video_view)!!.duration

    /**
     * Returns the cached flag, not a live query of either player.
     */
    override fun isPlaying(): Boolean = playing

    override fun showNetworkError() {
        Toast.makeText(context, R.string.signuplogin_error_network_message, Toast.LENGTH_LONG).show()
    }

    override fun showNoVideoToast() {
        Toast.makeText(context, R.string.novideo, Toast.LENGTH_SHORT).show()
    }

    override fun play() {
        findViewById<HackedVideoView>(R.id.hacked_video_view)!!.start()
    }

    override fun pauseVideo() {
        findViewById<HackedVideoView>(R.id.hacked_video_view)!!.pause()
    }

    /**
     * Clearing the presenter's subscriptions also removes the playlist subscriptions added by
     * subscribeToPlaylistEnd.
     */
    fun stop() {
        binding.value.countdown.stop() // stop the countdown timer
        presenter.setPlaying(false)
        presenter.isPlayerReady = false
        presenter.subscriptions.clear()
    }

    /**
     * Sets the listener every time, but subscribes to the bus only when the presenter has a
     * playlist.
     */
    fun subscribeToPlaylistEnd(listener: IActivityVideoView.Listener) {
        this.listener = listener
        val presenter = presenter
        if (presenter.hasPlaylist) {
            // the bus has to be injected before subscribing
            presenter.activityPlayerBus
            // Compose the subscription
            val onEndSubscription = RxBus.subscribe(
                ActivityPlayerBus.sEndOfPlaylistItemObservable,
                ActivityVideoViewPresenterAction(presenter, 1)
            )
            // Both subscriptions go into the presenter's collection, so stop() can release them
            // together.
            val subscriptions = presenter.subscriptions
            subscriptions.add(onEndSubscription)
            presenter.activityPlayerBus
            // Compose the subscription
            val onPlaylistEndSubscription = RxBus.subscribe(
                ActivityPlayerBus.sEndOfPlaylistObservable,
                ActivityVideoViewPresenterAction(presenter, 0)
            )
            subscriptions.add(onPlaylistEndSubscription)
        }
    }

    /**
     * The click overlay receives the clicks, so its clickable state is kept in step with this
     * view.
     */
    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        binding.value.videoClickOverlay.isClickable = clickable
    }

    /**
     * Registers for ACTIVITY_ANIMATION messages and forwards each completion to the current
     * listener; if no listener is set, nothing happens.
     */
    override fun subscribeBecomeProMessages() {
        val animationCompleteListener: BecomeProController.Listener =
            object : BecomeProController.Listener {
                override fun onMessageComplete(messageType: BecomeProController.BecomeProMessageType) {
                    listener?.onBecomeProMessageComplete(messageType)
                }
            }
        becomeProController.subscribeForListener(
            BecomeProController.BecomeProMessageType.ACTIVITY_ANIMATION,
            animationCompleteListener
        )
    }

    /**
     * Mutes the player and loads the video from second 0.
     */
    private class PlayYouTubeVideoCallback(private val uri: Uri) : YouTubePlayerCallback {
        override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
            youTubePlayer.mute()
            youTubePlayer.loadVideo(uri.toString(), 0f)
        }
    }

    private class PauseYouTubeVideoCallback : YouTubePlayerCallback {
        override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
            youTubePlayer.pause()
        }
    }

    /**
     * Seeks to 0 before play, so replaying restarts from the beginning whatever the current
     * position is.
     */
    private class ReplayYouTubeVideoCallback : YouTubePlayerCallback {
        override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
            youTubePlayer.seekTo(0f)
            youTubePlayer.play()
        }
    }

    private class ResumeYouTubeVideoCallback : YouTubePlayerCallback {
        override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
            youTubePlayer.play()
        }
    }
}
