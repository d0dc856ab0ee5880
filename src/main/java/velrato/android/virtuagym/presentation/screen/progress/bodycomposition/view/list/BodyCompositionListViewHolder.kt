package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.list

import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.virtuagym.client.android.databinding.FragmentBodyCompositionListItemBinding

class BodyCompositionListViewHolder(internal val binding: FragmentBodyCompositionListItemBinding,
                                    internal val listener: Listener) : RecyclerView.ViewHolder(binding.root) {

    /** The row's foreground from the layout, put back when a row that showed a disabled item is enabled again. */
    internal val rowForeground = binding.root.foreground

    /**
     * Set by the adapter in onBindViewHolder before any click listener is attached, so reading it
     * in a click never finds it uninitialised.
     */
    internal lateinit var item: BodyCompositionListItem
        internal set

    interface Listener {
        fun onItemClick(item: BodyCompositionListItem)
    }
}
