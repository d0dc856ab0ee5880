package youtube.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge

class YouTubePlayerCallbackRunnable(val bridge: YouTubePlayerBridge.YouTubePlayerBridgeCallbacks, val kind: Int) : Runnable {
    override fun run() {
        // Kinds 0 and 2 notify every listener with the player instance; kind 1 calls
        // onYouTubeIFrameAPIReady on the player directly.
        when (kind) {
            0 -> {
                val youTubePlayer = bridge
                for (listener in youTubePlayer.listeners) {
                    listener.onApiChange(youTubePlayer.getInstance())
                }
            }

            // Calls onYouTubeIFrameAPIReady on the player itself rather than on its listeners.
            1 -> {
                bridge.onYouTubeIFrameAPIReady()
            }

            else -> {
                val youTubePlayer = bridge
                for (listener in youTubePlayer.listeners) {
                    listener.onReady(youTubePlayer.getInstance())
                }
            }
        }
    }
}
