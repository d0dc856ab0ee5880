package velrato.android.ui.activity.presentation.screen.activity.history.view

/**
 * Posted by the history screen once the list has scrolled to [position]: highlights that row.
 * Type 1 (another row than the highlighted one was picked) and type 0 (none was) do the same.
 */
class DelayedHighlight(private val activity: ActivityHistoryActivity, private val position: Int, private val type: Int) : Runnable {

    override fun run() {
        activity.listAdapter.highlightedPosition = position
        activity.listAdapter.notifyDataSetChanged()
    }
}
