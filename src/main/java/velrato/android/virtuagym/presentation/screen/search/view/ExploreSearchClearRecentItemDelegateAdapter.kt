/*
 * Provides the list row that clears recent searches. onCreateViewHolder inflates the row and gives
 * the holder this adapter's listener, and onBindViewHolder attaches a click handler on the clear
 * text that forwards to clearRecent on that holder's listener.
 */
package velrato.android.virtuagym.presentation.screen.search.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.onClick
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.virtuagym.client.android.databinding.ViewHolderExploreSearchClearRecentItemBinding

class ExploreSearchClearRecentItemDelegateAdapter(
    val listener: ExploreSearchClearRecentItemViewHolder.Listener
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ViewHolderExploreSearchClearRecentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExploreSearchClearRecentItemViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        var vh: ExploreSearchClearRecentItemViewHolder = holder as ExploreSearchClearRecentItemViewHolder

        // The item argument is never read, so every bound row acts the same; the handler is
        // attached again on each bind.
        vh.binding.clearRecentText.onClick {
            val listener: ExploreSearchClearRecentItemViewHolder.Listener? = vh.listener
            listener?.clearRecent()
        }
    }
}
