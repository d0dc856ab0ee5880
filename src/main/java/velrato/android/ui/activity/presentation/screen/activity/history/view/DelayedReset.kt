package velrato.android.ui.activity.presentation.screen.activity.history.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Posted by the history screen: type 0 takes the highlight off the list once it has scrolled; any
 * other type ends the drawing of a newly picked graph filter.
 */
class DelayedReset(private val activity: ActivityHistoryActivity, private val type: Int) : Runnable {

    override fun run() {
        if (type == 0) {
            activity.listAdapter.highlightedPosition = RecyclerView.NO_POSITION
            activity.listAdapter.notifyDataSetChanged()
        } else {
            activity.graphAdapter.isFilterEnabled = false
        }
    }
}
