package velrato.android.virtuagym.presentation.screen.activity.player.model

import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlaylist
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlaylistItem
import javax.inject.Inject

/**
 * Plays the player's playlist item by item: it holds the loaded item and whether playback runs,
 * and tells its listener when the item's progress is complete.
 */
class ActivityPlayerController @Inject constructor() {

    interface Listener {
        fun onItemProgressCompleted(item: ActivityPlaylistItem)
    }

    var listener: Listener? = null

    var playlist: ActivityPlaylist? = null

    /** The item being played; null before the first one is loaded. */
    var currentItem: ActivityPlaylistItem? = null

    var shouldPlayerBePlaying = false

    fun loadItem(item: ActivityPlaylistItem) {
        currentItem = item
    }

    fun start() {
        shouldPlayerBePlaying = true
    }

    fun stop() {
        shouldPlayerBePlaying = false
    }

    /** The progress ring of the playing item reached its end. */
    fun onProgressCompleted() {
        val item = currentItem ?: return
        if (shouldPlayerBePlaying) {
            listener?.onItemProgressCompleted(item)
        }
    }
}
