package youtube.player

import android.webkit.WebView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge

class YouTubePlayerSeekRunnable(val target: Any, val float: Float, val kind: Int) : Runnable {
    override fun run() {
        // Kinds 0 to 2 hand the float to listeners as loaded fraction, current second or
        // duration; any other kind seeks the web player.
        when (kind) {
            0 -> {
                // For kinds 0 to 2 the target must be the bridge's player owner, otherwise the cast
                // throws.
                val youTubePlayer = (target as YouTubePlayerBridge.YouTubePlayerBridgeCallbacks)
                for (listener in youTubePlayer.listeners) {
                    listener.onVideoLoadedFraction(youTubePlayer.getInstance(), float)
                }
            }

            1 -> {
                val youTubePlayer = (target as YouTubePlayerBridge.YouTubePlayerBridgeCallbacks)
                for (listener in youTubePlayer.listeners) {
                    listener.onCurrentSecond(youTubePlayer.getInstance(), float)
                }
            }

            2 -> {
                val youTubePlayer = (target as YouTubePlayerBridge.YouTubePlayerBridgeCallbacks)
                for (listener in youTubePlayer.listeners) {
                    listener.onVideoDuration(youTubePlayer.getInstance(), float)
                }
            }

            else -> {
                // Here the target must be the player's WebView; the float is interpolated into
                // the JavaScript call as seconds text.
                val target = this.target as WebView
                (target as WebView).loadUrl("javascript:seekTo($float)")
            }
        }
    }
}
