/*
 * Starts dragging one row as a finger goes down, through the adapter's item touch helper; a null
 * helper means nothing happens.
 */
package velrato.android.features.progress.presentation.screen.selector.view

import android.view.MotionEvent
import android.view.View

class DragStartTouchListener(
    private val adapter: BodyMetricsItemDelegateAdapter,
    private val viewHolder: BodyMetricsItemDelegateAdapter.ViewHolder
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event != null && event.actionMasked == MotionEvent.ACTION_DOWN) {
            adapter.itemTouchHelper?.startDrag(viewHolder)
        }

        // Returning false leaves the touch unconsumed, so the view still gets it.
        return false
    }

}
