package velrato.android.features.progress.presentation.screen.selector.view

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Moves a switched row to its new place; the row itself is kept (not cross-faded), so its switch
 * does not flicker.
 */
class BodyMetricsItemAnimator : DefaultItemAnimator() {

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
}
