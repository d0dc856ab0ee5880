package youtube.player

import android.webkit.WebView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer

class YouTubePlayerSeekRunnable(val target: Any, val float: Float, val kind: Int) : Runnable {
    override fun run() {
        // Kinds 0 to 2 hand the float to listeners through e, g or f; any other kind seeks the web
        // player.
        when (kind) {
            0 -> {
                // For kinds 0 to 2 the target must be a YouTubePlayerBridge, otherwise the cast
                // throws.
                val youTubePlayer = (target as YouTubePlayerBridge).a
                for (listener in youTubePlayer.listeners) {
                    listener.e(youTubePlayer.getInstance(), float)
                }
            }

            1 -> {
                val youTubePlayer = (target as YouTubePlayerBridge).a
                for (listener in youTubePlayer.listeners) {
                    listener.g(youTubePlayer.getInstance(), float)
                }
            }

            2 -> {
                val youTubePlayer = (target as YouTubePlayerBridge).a
                for (listener in youTubePlayer.listeners) {
                    listener.f(youTubePlayer.getInstance(), float)
                }
            }

            else -> {
                // Here the target must be a WebViewYouTubePlayer; the float is interpolated into
                // the JavaScript call as seconds text.
                val target = this.target as WebViewYouTubePlayer
                (target as WebView).loadUrl("javascript:seekTo($float)")
            }
        }
    }
}
