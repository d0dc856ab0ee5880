/*
 * Binds the history rows. A subclass picks the view holder for the inflated row layout. Each bind
 * fills in the result and the perceived effort, marks the highlighted row, and sends the row tap
 * out on the shared history bus.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.features.ui.activity.databinding.ViewHolderActivityHistoryListItemBinding
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus

/** The history list; a tap on a row goes out on [ActivityHistoryBus.onListItemClicked]. */
abstract class ActivityHistoryListAdapter : RecyclerView.Adapter<ActivityHistoryListItemViewHolder>() {

    var items: List<ActivityHistoryListItem> = emptyList()

    /** The row shown highlighted, RecyclerView.NO_POSITION for none. */
    var highlightedPosition = RecyclerView.NO_POSITION

    abstract fun createViewHolder(binding: ViewHolderActivityHistoryListItemBinding): ActivityHistoryListItemViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityHistoryListItemViewHolder =
        createViewHolder(ViewHolderActivityHistoryListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ActivityHistoryListItemViewHolder, position: Int) {
        val item = items[position]
        holder.bindTypeData(item.item.typeData)
        holder.bindRpe(item.rpe)
        // Activation marks the highlighted row, but changing highlightedPosition notifies nothing,
        // so the affected rows must be rebound before the change shows.
        holder.itemView.isActivated = position == highlightedPosition
        holder.itemView.setOnClickListener {
            // The position is read when the row is tapped, not kept from bind time, so it stays
            // right after the items move; it can be RecyclerView.NO_POSITION while the holder is
            // detached.
            ActivityHistoryBus.onListItemClicked.onNext(holder.ListItemClicked(holder.bindingAdapterPosition))
        }
    }

    override fun getItemCount(): Int = items.size
}
