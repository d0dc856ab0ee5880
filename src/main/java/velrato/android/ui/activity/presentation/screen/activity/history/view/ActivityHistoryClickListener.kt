package velrato.android.ui.activity.presentation.screen.activity.history.view

import rx.functions.Action1
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItemViewHolder

/**
 * Taps from the history's bus: type 0 a graph bar's position, type 1 a list row. The graph runs
 * oldest first and the list newest first, so graph position i is list position count - 1 - i.
 */
class ActivityHistoryClickListener(private val activity: ActivityHistoryActivity, private val type: Int) : Action1<Any> {

    override fun call(event: Any) {
        val count = activity.listAdapter.itemCount
        if (type == 0) {
            val graphPosition = event as Int
            activity.highlightPosition(graphPosition, count - 1 - graphPosition)
        } else {
            val listPosition = (event as ActivityHistoryListItemViewHolder.ListItemClicked).position
            activity.highlightPosition(count - 1 - listPosition, listPosition)
        }
    }
}
