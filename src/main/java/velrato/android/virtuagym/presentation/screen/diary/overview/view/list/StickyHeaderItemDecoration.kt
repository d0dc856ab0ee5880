/*
 * Draws the header of the topmost visible day over the list after the rows are drawn. onDrawOver
 * finds the nearest header row at or above the first visible child. It binds that row into one
 * cached holder through getHeaderView, and shifts it up when the next header reaches it.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.data.activity.DiaryViewType

/**
 * Keeps the header of the topmost visible day drawn at the top of the list; the next header
 * pushes it up as it arrives.
 */
class StickyHeaderItemDecoration<A>(private val adapter: A) : RecyclerView.ItemDecoration()
    where A : RecyclerView.Adapter<RecyclerView.ViewHolder>, A : StickyHeaderItemDecoration.StickyHeaderInterface {

    /** An adapter whose rows of [headerViewType] head the rows below them. */
    interface StickyHeaderInterface {
        val headerViewType: Int
            get() = DiaryViewType.HEADER
    }

    /**
     * Created once on first use and rebound on every frame, so only one extra header view exists.
     */
    private var headerHolder: RecyclerView.ViewHolder? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        // A child being removed has no adapter position, so nothing is pinned for that frame.
        if (topPosition == RecyclerView.NO_POSITION) return
        // Walks back from the top row to the nearest header; with no header above it, nothing is
        // drawn.
        val headerPosition = (topPosition downTo 0).firstOrNull { adapter.getItemViewType(it) == adapter.headerViewType } ?: return

        val header = getHeaderView(parent, headerPosition)
        // The next header below pushes the pinned one up.
        val nextHeader = (0 until parent.childCount).map { parent.getChildAt(it) }.firstOrNull {
            val position = parent.getChildAdapterPosition(it)
            position > headerPosition && position != RecyclerView.NO_POSITION &&
                adapter.getItemViewType(position) == adapter.headerViewType && it.top < header.height
        }
        c.save()
        // The shift is the next header's top minus the pinned header's height: a 48 px header with
        // the next header at top 30 moves up 18, so it ends where the next one begins.
        c.translate(0f, nextHeader?.let { (it.top - header.height).toFloat() } ?: 0f)
        header.draw(c)
        // Restores the canvas so the shift does not carry into later drawing.
        c.restore()
    }

    private fun getHeaderView(parent: RecyclerView, position: Int): View {
        val holder = headerHolder ?: adapter.onCreateViewHolder(parent, adapter.headerViewType).also { headerHolder = it }
        adapter.onBindViewHolder(holder, position)
        val view = holder.itemView
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // The width is exact to the list minus its padding, and the height is left unspecified so
        // the header takes its wrapped height; it is then laid out at the origin.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        view.measure(
            ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT),
            ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }
}
