/*
 * Handles taps on a history row and on its remove button, and the constructor used sets the mode:
 * (item, holder) opens the workout, while (holder, item) passes the item to the holder's delete
 * listener. Both paths read the holder's navigator or deleteListener only at click time, so the
 * holder's bind must have run first.
 */
package velrato.android.virtuagym.presentation.screen.workout.history.view

import android.view.View
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryItem

class WorkoutHistoryItemClickListener : View.OnClickListener {

    private val item: WorkoutHistoryItem
    private val viewHolder: WorkoutHistoryItemViewHolder
    private val mode: Int

    constructor(item: WorkoutHistoryItem, viewHolder: WorkoutHistoryItemViewHolder) {
        this.item = item
        this.viewHolder = viewHolder
        this.mode = MODE_OPEN
    }

    constructor(viewHolder: WorkoutHistoryItemViewHolder, item: WorkoutHistoryItem) {
        this.item = item
        this.viewHolder = viewHolder
        this.mode = MODE_DELETE
    }

    override fun onClick(v: View) {
        when (mode) {
            MODE_DELETE -> viewHolder.deleteListener!!.onDeleteClick(item)
            else -> {
                // A workout whose last day lies before midnight today has ended and opens at its
                // first day; one that is running or upcoming opens at the current time instead.
                val currentWorkoutStartDate = Timestamp.Factory.now().withTime(0, 0, 0)
                if (item.lastDay.isBefore(currentWorkoutStartDate)) {
                    viewHolder.navigator.openDay(item.firstDay, null)
                } else {
                    viewHolder.navigator.openDay(Timestamp.Factory.now(), null)
                }
            }
        }
    }

    companion object {
        private val MODE_OPEN = 1
        private val MODE_DELETE = 0
    }
}
