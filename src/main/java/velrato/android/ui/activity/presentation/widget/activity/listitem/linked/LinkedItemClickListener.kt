/*
 * Turns a click on one nested activity into a group-level click: the holder's listener receives
 * the group item plus the tapped activity's index in its linkedActivities.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder

class LinkedItemClickListener(val holder: TrainingDetailsLinkedActivitiesItemViewHolder) : ActivityListItemViewHolderBuilder.OnItemClickedListener<ActivityListItem> {
    override fun onItemClicked(item: ActivityListItem) {
        val activityItem = item as ActivityDiaryDayItem
        // indexOf matches by equality and yields -1 when the clicked activity is not in the
        // group's list.
        holder.listeners.clickListener.onItemClicked(
            holder.item,
            holder.item.linkedActivities.indexOf(activityItem)
        )
    }
}
