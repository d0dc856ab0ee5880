/*
 * Adds keyline1 insets on both sides and content_spacing below each row whose view type is 2, and
 * leaves every other row type without an offset.
 */
package velrato.android.virtuagym.presentation.screen.group.overview.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.pro.gymnasium.R

class GroupOverviewItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // This cast throws ClassCastException if the RecyclerView holds any adapter other than
        // GroupOverviewAdapter.
        val adapter = parent.adapter as GroupOverviewAdapter
        when (adapter.getItemViewType(position)) {
            2 -> {
                outRect.left = view.resources.getDimensionPixelSize(R.dimen.keyline1)
                outRect.right = view.resources.getDimensionPixelSize(R.dimen.keyline1)
                outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.content_spacing)
            }
        }
    }
}
