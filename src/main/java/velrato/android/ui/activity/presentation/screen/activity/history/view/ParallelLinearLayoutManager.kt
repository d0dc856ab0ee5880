package velrato.android.ui.activity.presentation.screen.activity.history.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Layout manager of the two history lists, which scroll side by side. A smooth scroll starts on
 * the list's next frame, so two lists asked to scroll in one call start moving together.
 */
class ParallelLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL
) : LinearLayoutManager(context, orientation, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller = LinearSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        recyclerView.post {
            // A scroller with no target (position -1) is rejected; that scroll is skipped.
            try {
                startSmoothScroll(smoothScroller)
            } catch (e: IllegalArgumentException) {
            }
        }
    }
}
