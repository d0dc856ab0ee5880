/*
 * Shows a thumbnail for a YouTube video id, then plays that video in an embedded player and hides
 * the thumbnail and loader once playback starts. The init block injects the image loader and
 * activity and ties the player view to the activity's lifecycle, so setVideo relies on both being
 * set. setVideo loads the thumbnail at once, while the player part waits for the player-ready
 * callback.
 */
package velrato.android.ui.activity.presentation.widget.video.youtube.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.show
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.features.ui.activity.databinding.WidgetYoutubeVideoViewBinding
import velrato.android.ui.activity.injection.InjectorActivityUI
import javax.inject.Inject

class YoutubeVideoView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var activity: AppCompatActivity

    /**
     * Inflates the layout into this view on first access, without locking; that first access
     * happens in the init block.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetYoutubeVideoViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setVideo(activityYoutubeId: String) {
        val uri = "https://img.youtube.com/vi/$activityYoutubeId/0.jpg"

        imageLoader.load(uri).into(binding.thumbnail)
        binding.thumbnail.show()

        binding.youtubePlayerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                        // Only PLAYING hides the overlays; other states leave them as they are.
                        if (state == PlayerConstants.PlayerState.PLAYING) {
                            binding.thumbnail.gone()
                            binding.loader.gone()
                        }
                    }
                })
                // Loads the video to start at 0 seconds.
                youTubePlayer.loadVideo(activityYoutubeId, 0f)
            }
        })
    }

    init {
        // Must run before the next line, which reads the injected activity.
        InjectorActivityUI.component(this).injectYoutubeVideoView(this)
        // Lets the player view follow the activity's lifecycle events.
        activity.lifecycle.addObserver(binding.youtubePlayerView)
    }
}
