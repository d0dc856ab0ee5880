package velrato.android.ui.activity.presentation.widget.activity.listitem

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Animates the rows of a training day. A changed row keeps its view holder, so the row's own
 * animations (the done checkmark, the action mode) play in place instead of a cross-fade.
 */
class ActivityDiaryDayItemAnimator : DefaultItemAnimator() {

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>): Boolean = true
}
