package velrato.android.common.presentation.widget.recyclerviewdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [verticalSpaceHeight] px below every item of a vertical list; with [marginTop] the first item also gets
 * it above; without [shouldSpaceLastElement] the last item gets none below.
 */
class VerticalSpaceItemDecoration(
    private val verticalSpaceHeight: Int,
    private val marginTop: Boolean = false,
    private val shouldSpaceLastElement: Boolean = true,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val isLast = parent.getChildAdapterPosition(view) == state.itemCount - 1
        outRect.bottom = if (isLast && !shouldSpaceLastElement) 0 else verticalSpaceHeight
        if (marginTop && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = verticalSpaceHeight
        }
    }
}
