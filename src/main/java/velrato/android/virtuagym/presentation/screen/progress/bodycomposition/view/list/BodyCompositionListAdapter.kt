/*
 * Shows a fixed list of body composition items as RecyclerView rows. onCreateViewHolder inflates a
 * row binding and gives each holder the same listener. onBindViewHolder stores the item on the
 * holder, tints the row's circle and fills its text. It then switches the chevron, foreground and
 * click handling on or off by isEnabled. The click lambda reads holder.item when tapped, so it
 * reports whichever item the holder shows at that moment.
 */
package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.tint
import velrato.android.common.extensions.visible
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.virtuagym.client.android.databinding.FragmentBodyCompositionListItemBinding

class BodyCompositionListAdapter(private val items: List<BodyCompositionListItem>, private val listener: BodyCompositionListViewHolder.Listener) : RecyclerView.Adapter<BodyCompositionListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BodyCompositionListViewHolder {
        return BodyCompositionListViewHolder(FragmentBodyCompositionListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
    }

    override fun onBindViewHolder(holder: BodyCompositionListViewHolder, position: Int) {
        val item = items[position]
        with(holder) {
            this.item = item

            with(binding) {
                // mutate() gives this row's drawable its own state, so tinting it does not recolor
                // other rows whose backgrounds share the same constant state.
                val background = circle.background.mutate()
                background.tint(item.color)

                description.text = item.description
                value.text = item.valueText

                // The enabled branch restores the chevron and the foreground, since a recycled
                // holder may once have shown a disabled item.
                if (item.isEnabled) {
                    chevron.visible()
                    root.foreground = holder.rowForeground
                    root.setOnClickListener { holder.listener.onItemClick(holder.item) }
                } else {
                    // A disabled row loses its chevron, foreground and listener, so it neither
                    // looks nor acts tappable, even if the recycled holder last showed an enabled
                    // item.
                    chevron.gone()
                    root.foreground = null
                    root.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * The list is read as given, and nothing here replaces it, so showing new items needs a new
     * adapter.
     */
    override fun getItemCount() = items.size
}
