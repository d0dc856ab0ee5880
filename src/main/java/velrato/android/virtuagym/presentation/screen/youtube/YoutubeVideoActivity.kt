/*
 * Shows a YouTube video full screen, with the video id read from the launching intent's
 * EXTRA_VIDEO_ID extra. onCreate injects the network detector first and then sets up the window
 * and layout. If the device is offline it shows a short toast instead of loading the video.
 * Closing the screen plays a slide-out animation.
 */
package velrato.android.virtuagym.presentation.screen.youtube

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityYoutubePlayerBinding

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

class YoutubeVideoActivity : BaseActivity() {
    @Inject
    lateinit var networkDetector: NetworkDetector

    /**
     * The binding is inflated on first access, which is the setContentView call in onCreate;
     * unsynchronised lazy is enough because only the UI thread touches it.
     */
    private val binding: ActivityYoutubePlayerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityYoutubePlayerBinding.inflate(this.layoutInflater)
    }

    override fun finish() {
        super.finish()
        // The transition is set right after super.finish so that it replaces the default exit
        // animation for this close.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the networkDetector check below, because reading the lateinit
        // field earlier would throw.
        Injector.obtain(this).injectYoutubeVideoActivity(this)

        // Window features must be requested before setContentView adds content, so this line and
        // the fullscreen flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.black)

        if (networkDetector.isConnected()) {
            val youtubeVideoId = intent.getStringExtra(EXTRA_VIDEO_ID)

            // A missing extra is passed on as an empty id rather than null.
            binding.video.setVideo(youtubeVideoId?:"")
        } else {
            Toast.makeText(this, R.string.error_no_network_connection, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val EXTRA_VIDEO_ID = "extra_video_id"
    }
}
