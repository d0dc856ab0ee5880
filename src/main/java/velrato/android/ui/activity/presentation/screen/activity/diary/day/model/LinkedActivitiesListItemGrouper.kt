package velrato.android.ui.activity.presentation.screen.activity.diary.day.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem
import javax.inject.Inject

/**
 * Puts each run of linked activities (a superset: every activity of the run but the last is
 * linked to the next) into one list item; every other item stays as it is, in its place.
 */
class LinkedActivitiesListItemGrouper @Inject constructor() {

    fun group(items: List<ListItem>, createLinkedItem: (List<LinkableActivityListItem>) -> ListItem): ArrayList<ListItem> {
        val grouped = ArrayList<ListItem>()
        var run = ArrayList<LinkableActivityListItem>()
        for (item in items) {
            val linkedToNext = item is LinkableActivityListItem && (item as? ActivityListItem)?.activity?.linkedToNext == true
            if (item is LinkableActivityListItem && (run.isNotEmpty() || linkedToNext)) {
                run.add(item)
                if (!linkedToNext) {
                    grouped.add(createLinkedItem(run))
                    run = ArrayList()
                }
            } else {
                grouped.addAll(run)
                run = ArrayList()
                grouped.add(item)
            }
        }
        if (run.size > 1) grouped.add(createLinkedItem(run)) else grouped.addAll(run)
        return grouped
    }
}
