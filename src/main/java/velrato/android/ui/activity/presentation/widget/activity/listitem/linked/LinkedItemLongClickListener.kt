/*
 * Turns a long press on a nested activity into a long press on the whole group: the pressed
 * activity and view are dropped, and only the holder's group item is forwarded.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import android.view.View
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder

class LinkedItemLongClickListener(val holder: TrainingDetailsLinkedActivitiesItemViewHolder) : TrainingDetailsActivityItemViewHolderBuilder.OnLongClickedListener {
    override fun onLongClicked(item: ActivityDiaryDayItem, view: View?) {
        holder.listeners.longClickListener.onLongClicked(
            holder.item
        )
    }
}
