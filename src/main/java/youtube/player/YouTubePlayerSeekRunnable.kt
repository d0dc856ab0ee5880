package youtube.player

import android.webkit.WebView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge

class YouTubePlayerSeekRunnable(val target: Any, val value: Float, val kind: Int) : Runnable {
    override fun run() {
        // Kinds 0 to 2 hand the value to listeners as loaded fraction, current second or
        // duration; any other kind seeks the web player.
        when (kind) {
            0 -> {
                // For kinds 0 to 2 the target must be the bridge's player owner, otherwise the cast
                // throws.
                val youTubePlayer = (target as YouTubePlayerBridge.YouTubePlayerBridgeCallbacks)
                for (listener in youTubePlayer.listeners) {
                    listener.onVideoLoadedFraction(youTubePlayer.getInstance(), value)
                }
            }

            1 -> {
                val youTubePlayer = (target as YouTubePlayerBridge.YouTubePlayerBridgeCallbacks)
                for (listener in youTubePlayer.listeners) {
                    listener.onCurrentSecond(youTubePlayer.getInstance(), value)
                }
            }

            2 -> {
                val youTubePlayer = (target as YouTubePlayerBridge.YouTubePlayerBridgeCallbacks)
                for (listener in youTubePlayer.listeners) {
                    listener.onVideoDuration(youTubePlayer.getInstance(), value)
                }
            }

            else -> {
                // Here the target must be the player's WebView; the value is interpolated into
                // the JavaScript call as seconds text.
                (target as WebView).loadUrl("javascript:seekTo($value)")
            }
        }
    }
}
