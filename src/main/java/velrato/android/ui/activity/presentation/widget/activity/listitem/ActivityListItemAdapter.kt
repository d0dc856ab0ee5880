/*
 * Shows items of one type with a single row layout: every position, whatever its view type, gets
 * an activity row from the builder, and binding hands that row the item at its position.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.features.ui.activity.databinding.ViewHolderActivityListItemBinding

/**
 * A plain list of activity rows; the [builder] makes each row's view holder with its click and
 * checkbox listeners.
 */
class ActivityListItemAdapter<Item : ActivityListItem>(
    private val builder: ActivityListItemViewHolderBuilder<Item>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: MutableList<Item> = mutableListOf()

    fun setItems(items: MutableList<Item>) {
        // The list is kept by reference and not copied, and notifyDataSetChanged then rebinds
        // every row.
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        builder.createViewHolder(
            ViewHolderActivityListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) as RecyclerView.ViewHolder

    /**
     * Assumes the builder's holders implement the bind interface; if one does not, this cast
     * throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ActivityListItemViewHolderBuilder.IActivityListItemViewHolder).bind(items[position])
    }
}
