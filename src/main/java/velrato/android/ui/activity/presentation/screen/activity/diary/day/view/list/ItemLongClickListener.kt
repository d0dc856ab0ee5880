/*
 * Handles long presses on activity rows that can be moved, choosing the concrete holder class by
 * the integer type. The return value tells Android whether the long press was consumed.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import android.view.View
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanMoveActivityItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.TrainingDetailsLinkedActivitiesItemViewHolder

// type 0 handles a TrainingDetailsActivityItemViewHolder, any other value a TrainingDetailsLinkedActivitiesItemViewHolder
class ItemLongClickListener(
    private val holder: CanMoveActivityItemViewHolder,
    private val type: Int
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        when (type) {
            0 -> {
                // The cast throws a ClassCastException if a holder of another class is passed with
                // type 0.
                holder as TrainingDetailsActivityItemViewHolder
                with(holder) {
                    // The safe call means a missing listener does nothing, yet the press is still
                    // reported as consumed by the final return.
                    longClickListener?.onLongClicked(item)
                }
            }
            else -> {
                holder as TrainingDetailsLinkedActivitiesItemViewHolder
                with(holder) {
                    // Only rows in the DEFAULT action mode report the long press and consume it;
                    // in any other mode false is returned, so normal handling of the press goes
                    // on.
                    return if (item.actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT) {
                        listeners.activityItemListener.onLinkedActivitiesLongClicked(item)
                        true
                    } else {
                        false
                    }
                }
            }
        }
        // Only type 0 reaches this line, because the other branch always returns from inside.
        return true
    }
}
