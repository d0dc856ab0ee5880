/*
 * Holds a header row's binding, its listener and the last header item bound to it, which the
 * header adapter sets on each bind and its click handler reads.
 */
package velrato.android.virtuagym.presentation.screen.search.view

import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListHeaderItem
import velrato.virtuagym.client.android.databinding.ViewHolderExploreSearchHeaderItemBinding

class ExploreSearchHeaderItemViewHolder(
    val binding: ViewHolderExploreSearchHeaderItemBinding,
    val listener: Listener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned by the adapter in onBindViewHolder; reading it before the first bind throws.
     */
    lateinit var item: ExploreSearchListHeaderItem

    init {
        Injector.getViewComponent(itemView).inject(this)
    }

    interface Listener {
        fun onHeaderClicked(headerType: ExploreSearchListHeaderItem.HeaderType)
    }

}
