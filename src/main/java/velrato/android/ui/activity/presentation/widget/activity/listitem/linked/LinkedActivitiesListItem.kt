package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.presentation.adapter.ListItem

/**
 * A [ListItem] that groups several linkable [LinkableActivityListItem]s.
 */
@StabilityInferred(parameters = 0)
open class LinkedActivitiesListItem<Item : LinkableActivityListItem>(
    val linkedActivities: List<Item>
) : ListItem {

    /**
     * The list of inner items in this list item.
     */
    fun getInnerItems(): List<Item> {
        return linkedActivities
    }

    final override fun getViewType(): Int {
        return 2
    }

    final override fun getUniqueId(): Long {
        var uniqueId = 0L
        // The id is the sum of the inner link ids; for example three items with link id 7 give 21,
        // so the id changes with the number of items.
        linkedActivities.forEach {
            uniqueId += it.getLinkId()
        }
        return uniqueId
    }
}
