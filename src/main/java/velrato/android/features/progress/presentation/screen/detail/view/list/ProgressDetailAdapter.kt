/*
 * Maps each of the two view types to its delegate. The keys match what ProgressDetailGraphItem and
 * ProgressDetailListItem return from getViewType, which pairs each item with the delegate that
 * binds it.
 */
package velrato.android.features.progress.presentation.screen.detail.view.list

import android.util.SparseArray
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

/** The progress detail list: the graph, then one row per logged value. */
class ProgressDetailAdapter(
    graphListener: ProgressDetailGraphItemDelegateAdapter.Listener,
    listItemListener: ProgressDetailListItemDelegateAdapter.Listener
) : MultiViewTypeAdapter() {

    private val delegates = SparseArray<ViewTypeDelegateAdapter>().apply {
        put(VIEW_TYPE_GRAPH, ProgressDetailGraphItemDelegateAdapter(graphListener))
        put(VIEW_TYPE_LIST_ITEM, ProgressDetailListItemDelegateAdapter(listItemListener))
    }

    override fun getDelegateAdapters(): SparseArray<ViewTypeDelegateAdapter> = delegates

    /**
     * Java callers see this as setListItems. A mutable copy of the list is submitted, so the
     * caller's list is not the one held.
     */
    @JvmName("setListItems")
    fun setItems(listItems: List<ListItem>) = submitItems(listItems.toMutableList())

    companion object {
        const val VIEW_TYPE_GRAPH = 0
        const val VIEW_TYPE_LIST_ITEM = 1
    }
}
