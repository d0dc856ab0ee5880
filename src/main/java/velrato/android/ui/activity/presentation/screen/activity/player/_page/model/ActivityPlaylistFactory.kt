package velrato.android.ui.activity.presentation.screen.activity.player._page.model

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import javax.inject.Inject

/**
 * Builds the player's playlist from the activities: a strength activity gives one item per set,
 * a cardio activity one item; with rests, a set followed by a rest gets a rest item before the
 * next item.
 */
class ActivityPlaylistFactory @Inject constructor() {

    /** Makes the items of one activity. */
    open class PlayListItemFactory {
        open fun createItems(activityInfo: ActivityInfo): List<ActivityPlaylistItem> {
            val activity = activityInfo.activity ?: return emptyList()
            return if (activityInfo.definition.isStrength()) {
                activity.sets.indices.map { StrengthActivityPlaylistItem(activityInfo, it) }
            } else {
                listOf(CardioActivityPlaylistItem(activityInfo))
            }
        }
    }

    private var withRests = true
    private var itemFactory = PlayListItemFactory()

    /** The playlist of [activityInfos], starting on the first item of the activity at [startPosition]. */
    fun createPlaylist(
        activityInfos: List<ActivityInfo>,
        startPosition: Int,
        withRests: Boolean,
        itemFactory: PlayListItemFactory,
    ): ActivityPlaylist {
        this.withRests = withRests
        this.itemFactory = itemFactory
        val items = createItems(activityInfos)
        val startActivity = activityInfos.getOrNull(startPosition)?.activity
        val startIndex = items.indexOfFirst { it.activityInfo.activity?.localId == startActivity?.localId }
        return ActivityPlaylist(items, startIndex.coerceAtLeast(0))
    }

    /** The playlist of the changed [activityInfos], kept on the item the old one was on. */
    fun updatePlaylist(activityInfos: List<ActivityInfo>, playlist: ActivityPlaylist): ActivityPlaylist {
        val items = createItems(activityInfos)
        val current = playlist.currentItem()
        // A rest stands right after the set it follows: the position is found by that set, then moved past it.
        val onRest = current is ActivityRestPlaylistItem
        val currentSet = (playlist.items[playlist.currentIndex - (if (onRest) 1 else 0)] as? StrengthActivityPlaylistItem)?.setIndex ?: 0
        var index = items.indexOfFirst {
            it !is ActivityRestPlaylistItem && it.activityInfo.activity?.localId == current.activityInfo.activity?.localId &&
                ((it as? StrengthActivityPlaylistItem)?.setIndex ?: 0) == currentSet
        }
        if (onRest && index in 0 until items.size - 1) index++
        if (index < 0) index = playlist.currentIndex.coerceAtMost(items.size - 1)
        return ActivityPlaylist(items, index.coerceAtLeast(0))
    }

    private fun createItems(activityInfos: List<ActivityInfo>): List<ActivityPlaylistItem> {
        val plain = activityInfos.flatMap { itemFactory.createItems(it) }
        if (!withRests) return plain
        val items = ArrayList<ActivityPlaylistItem>()
        plain.forEachIndexed { index, item ->
            items.add(item)
            val rest = (item as? StrengthActivityPlaylistItem)?.let { it.activityInfo.activity?.restsAfterSets?.getOrNull(it.setIndex) } ?: 0
            val next = plain.getOrNull(index + 1)
            if (rest > 0 && next != null) {
                items.add(ActivityRestPlaylistItem(item.activityInfo, next, rest))
            }
        }
        return items
    }
}
