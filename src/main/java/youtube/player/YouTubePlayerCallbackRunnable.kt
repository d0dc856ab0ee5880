package youtube.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge

class YouTubePlayerCallbackRunnable(val bridge: YouTubePlayerBridge.YouTubePlayerBridgeCallbacks, val kind: Int) : Runnable {
    override fun run() {
        // Kinds 0 and 2 notify every listener with the player instance; kind 1 calls
        // onYouTubeIFrameAPIReady on the player directly.
        when (kind) {
            0 -> {
                for (listener in bridge.listeners) {
                    listener.onApiChange(bridge.getInstance())
                }
            }

            // Calls onYouTubeIFrameAPIReady on the player itself rather than on its listeners.
            1 -> {
                bridge.onYouTubeIFrameAPIReady()
            }

            else -> {
                for (listener in bridge.listeners) {
                    listener.onReady(bridge.getInstance())
                }
            }
        }
    }
}
