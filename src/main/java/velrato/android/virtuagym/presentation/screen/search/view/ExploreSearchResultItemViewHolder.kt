/*
 * A list row for one explore search result. It injects its image loader from the view component
 * when it is built, and passes taps on its bound item to an optional listener. The item must be
 * set before any tap arrives.
 */
package velrato.android.virtuagym.presentation.screen.search.view

import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListResultItem
import velrato.virtuagym.client.android.databinding.ViewHolderExploreSearchResultItemBinding
import javax.inject.Inject

class ExploreSearchResultItemViewHolder(
    val binding: ViewHolderExploreSearchResultItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Lateinit, so a tap before binding sets it throws UninitializedPropertyAccessException.
     */
    lateinit var item: ExploreSearchListResultItem

    var listener: Listener? = null

    init {
        // Done in init, so imageLoader is ready before the adapter first binds this holder.
        Injector.viewComponent(itemView).inject(this)
    }

    /** Tells the listener of a tap on the bound result. */
    fun onResultItemClicked() {
        // With no listener set, the tap is dropped silently.
        listener?.onItemClick(item)
    }

    interface Listener {
        fun onItemClick(item: ExploreSearchListResultItem)
    }
}
