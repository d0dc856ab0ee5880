package youtube.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge

class YouTubePlayerCallbackRunnable(val bridge: YouTubePlayerBridge, val kind: Int) : Runnable {
    override fun run() {
        // Kinds 0 and 2 notify every listener with the player instance; kind 1 calls b on the
        // player directly.
        when (kind) {
            0 -> {
                val youTubePlayer = bridge.a
                for (listener in youTubePlayer.listeners) {
                    listener.b(youTubePlayer.getInstance())
                }
            }

            // Calls b on the player itself rather than on its listeners.
            1 -> {
                bridge.a.b()
            }

            else -> {
                val youTubePlayer = bridge.a
                for (listener in youTubePlayer.listeners) {
                    listener.d(youTubePlayer.getInstance())
                }
            }
        }
    }
}
