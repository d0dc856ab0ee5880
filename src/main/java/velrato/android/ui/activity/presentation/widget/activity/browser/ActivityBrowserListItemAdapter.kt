/*
 * Routes each position by its item's view type: type 1 goes to the search-more delegate, and any
 * other type gets an activity row that is inflated here and wrapped by the builder. Binding then
 * dispatches on the holder's kind rather than on the item, so the two must agree, because an
 * activity holder casts its item to ActivityListItem.
 */
package velrato.android.ui.activity.presentation.widget.activity.browser

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.features.ui.activity.databinding.ViewHolderActivityListItemBinding
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.search.ActivityBrowserSearchMoreDelegateAdapter

/**
 * The activity browser's list: activity rows made by [builder], and the "search more" row, which
 * reports to [searchMoreListener]. [dataItems] holds what is shown; [setItems] replaces it.
 */
class ActivityBrowserListItemAdapter(
    private val builder: ActivityListItemViewHolderBuilder<ActivityListItem>,
    searchMoreListener: ActivityBrowserSearchMoreDelegateAdapter.Listener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val searchMoreDelegate = ActivityBrowserSearchMoreDelegateAdapter(searchMoreListener)

    var dataItems: MutableList<ListItem> = mutableListOf()

    fun setItems(items: MutableList<ListItem>) {
        // The caller's list is kept by reference and not copied, so changes made to it later only
        // appear after another notify.
        dataItems = items
        // Rebinds every row, since no diff is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataItems.size

    override fun getItemViewType(position: Int): Int = dataItems[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == VIEW_TYPE_SEARCH_MORE) {
            searchMoreDelegate.onCreateViewHolder(parent)
        } else {
            builder.createViewHolder(
                ViewHolderActivityListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            ) as RecyclerView.ViewHolder
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataItems[position]
        // Any holder that is not an activity row is treated as the search-more row, and its item
        // goes to the delegate.
        if (holder is ActivityListItemViewHolderBuilder.IActivityListItemViewHolder) {
            holder.bind(item as ActivityListItem)
        } else {
            searchMoreDelegate.onBindViewHolder(holder, item)
        }
    }

    companion object {
        /**
         * Must match the view type the search-more item reports; any other value, including the 0
         * of ActivityDefinitionListItem, produces an activity row.
         */
        const val VIEW_TYPE_SEARCH_MORE = 1
    }
}
