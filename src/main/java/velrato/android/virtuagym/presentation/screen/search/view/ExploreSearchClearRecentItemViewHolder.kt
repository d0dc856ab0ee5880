/*
 * Holds the binding and optional listener for the row that clears recent searches.
 */
package velrato.android.virtuagym.presentation.screen.search.view

import androidx.recyclerview.widget.RecyclerView
import velrato.virtuagym.client.android.databinding.ViewHolderExploreSearchClearRecentItemBinding

/** The row under the recent searches that clears them. */
class ExploreSearchClearRecentItemViewHolder(
    val binding: ViewHolderExploreSearchClearRecentItemBinding,
    val listener: Listener?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The single callback clears all recent searches; the listener may be null.
     */
    interface Listener {
        fun clearRecent()
    }
}
