package velrato.android.common.presentation.adapter

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of [ListItem]s of several view types; each view type is drawn by the delegate that
 * [getDelegateAdapters] maps it to. Setting [items] redraws the list.
 */
open class MultiViewTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val noDelegates = SparseArray<ViewTypeDelegateAdapter>()

    var items: MutableList<ListItem> = mutableListOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** Shows [newItems], replacing the items shown so far. */
    fun submitItems(newItems: MutableList<ListItem>) {
        items = newItems
    }

    open fun getDelegateAdapters(): SparseArray<ViewTypeDelegateAdapter> = noDelegates

    fun getItem(position: Int): ListItem = items[position]

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegateFor(viewType).onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegateFor(holder.itemViewType).onBindViewHolder(holder, items[position])
    }

    private fun delegateFor(viewType: Int): ViewTypeDelegateAdapter =
        getDelegateAdapters()[viewType] ?: throw IllegalStateException("No delegate adapter for view type $viewType")
}
