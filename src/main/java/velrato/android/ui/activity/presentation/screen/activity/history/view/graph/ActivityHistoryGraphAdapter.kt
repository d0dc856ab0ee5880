package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.dpToPx
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus

/**
 * The history graph: one bar per past result, its height the value of the picked filter relative
 * to the largest; a tap on a bar goes out on [ActivityHistoryBus.onGraphItemClicked].
 */
abstract class ActivityHistoryGraphAdapter : RecyclerView.Adapter<ActivityHistoryGraphItemViewHolder>() {

    var items: List<ActivityHistoryGraphItem> = emptyList()

    /** The bar shown selected, RecyclerView.NO_POSITION for none. */
    var selectedPosition = RecyclerView.NO_POSITION

    /** Set while a newly picked filter is being drawn. */
    var isFilterEnabled = false

    private var filter = 0

    fun setFilter(filter: Int) {
        this.filter = filter
    }

    /** The value the filter shows for an item. */
    abstract fun valueOf(item: ActivityHistoryGraphItem, filter: Int): Float

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityHistoryGraphItemViewHolder {
        val bar = View(parent.context)
        val column = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(24.dpToPx(parent.context), 120.dpToPx(parent.context))
            addView(bar)
        }
        return ActivityHistoryGraphItemViewHolder(column, bar)
    }

    override fun onBindViewHolder(holder: ActivityHistoryGraphItemViewHolder, position: Int) {
        val max = items.maxOfOrNull { valueOf(it, filter) } ?: 0f
        val value = valueOf(items[position], filter)
        holder.bind(if (max > 0f) value / max else 0f, position == selectedPosition)
        holder.itemView.setOnClickListener {
            ActivityHistoryBus.onGraphItemClicked.onNext(holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = items.size
}
