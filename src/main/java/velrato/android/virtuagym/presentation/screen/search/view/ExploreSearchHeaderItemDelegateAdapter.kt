/*
 * Binds a section header row in the explore search list. Each bind casts the holder and the item,
 * stores the item on the holder, then fills the title and an optional subtitle. An action text is
 * shown only for selected headers, and tapping it reports the stored item's header type to the
 * holder's listener.
 */
package velrato.android.virtuagym.presentation.screen.search.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListHeaderItem
import velrato.virtuagym.client.android.databinding.ViewHolderExploreSearchHeaderItemBinding

class ExploreSearchHeaderItemDelegateAdapter(
    val listener: ExploreSearchHeaderItemViewHolder.Listener
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ViewHolderExploreSearchHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExploreSearchHeaderItemViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        var vh: ExploreSearchHeaderItemViewHolder = holder as ExploreSearchHeaderItemViewHolder
        vh.item = item as ExploreSearchListHeaderItem

        with(vh.binding) {
            // When the header is not selected the text is only hidden, and any click handler from
            // an earlier bind stays attached.
            if (vh.item.selected) {
                // The handler reads vh.item when tapped rather than capturing it, so it reports
                // the type of the item the holder holds at that moment.
                topActionText.setOnClickListener {
                    vh.listener.onHeaderClicked(vh.item.type)
                }
                topActionText.show()
            } else {
                topActionText.hide()
            }

            // Header title
            title.text = vh.item.title

            // A null subtitle and an empty one both end hidden: null reaches the run block, and
            // empty takes the inner else branch.
            vh.item.subtitle?.let {
                if (it.isNotEmpty()) {
                    subtitle.text = it
                    subtitle.show()
                } else {
                    subtitle.hide()
                }
            } ?: run {
                subtitle.hide()
            }
        }
    }
}
