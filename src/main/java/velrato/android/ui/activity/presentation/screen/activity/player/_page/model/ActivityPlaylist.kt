package velrato.android.ui.activity.presentation.screen.activity.player._page.model

/** The items the player plays, in order, and the one it is on. */
class ActivityPlaylist(val items: List<ActivityPlaylistItem>, var currentIndex: Int) {

    fun currentItem(): ActivityPlaylistItem = items[currentIndex]

    fun hasNext(): Boolean = currentIndex + 1 < items.size

    /** Moves on to the next item; null (staying on the last) at the end of the playlist. */
    fun next(): ActivityPlaylistItem? {
        if (!hasNext()) return null
        currentIndex++
        return currentItem()
    }

    /** The index of the first item (not a rest) of the activity with this local id; -1 when none. */
    fun indexOfFirstItem(activityInfoLocalId: Long): Int =
        items.indexOfFirst { it !is ActivityRestPlaylistItem && it.activityInfo.activity?.localId == activityInfoLocalId }
}
