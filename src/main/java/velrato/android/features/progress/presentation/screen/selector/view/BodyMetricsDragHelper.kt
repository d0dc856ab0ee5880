/*
 * Drags rows up or down, swapping neighbouring items in the adapter's list one move at a time and
 * telling the adapter of each move; the swipe flags are 0.
 */
package velrato.android.features.progress.presentation.screen.selector.view

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import velrato.android.features.progress.presentation.screen.selector.model.BodyMetricsListItem
import java.util.Collections

/**
 * Reorders the active metrics by dragging their handle (no long press); a row can only be dropped
 * among the active ones.
 */
class BodyMetricsDragHelper(private val adapter: BodyMetricsAdapter) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    /**
     * A long press on a row starts no drag, so a drag has to be started elsewhere.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // The move is refused when either position is unknown (-1) or the target row is inactive.
        if (from < 0 || to < 0 || !(adapter.items[to] as BodyMetricsListItem).isActive) return false
        Collections.swap(adapter.items, from, to)
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
