/*
 * Relays a nested row's partial-swipe state to the group, reporting the group holder rather than
 * the nested one to the group-level listener.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder

class LinkedItemPartialSwipeListener(val holder: TrainingDetailsLinkedActivitiesItemViewHolder) : TrainingDetailsActivityItemViewHolderBuilder.OnPartialSwipeListener {
    override fun onPartialSwipe(
        viewHolder: CanMoveActivityItemViewHolder?,
        isPartialSwipe: Boolean
    ) {
        // Stored before notifying, so the listener already sees the new flag on the holder.
        holder.partialSwipe = isPartialSwipe
        holder.listeners.partialSwipeListener.onItemPartialSwipe(holder, isPartialSwipe)
    }
}
