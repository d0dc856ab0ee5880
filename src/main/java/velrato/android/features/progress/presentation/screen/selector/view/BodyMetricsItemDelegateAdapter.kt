/*
 * Binds one body-metric row in a RecyclerView list. Its checkbox reports active toggles to the
 * listener, and a pro label is shown or hidden for each metric. Active rows also get a drag
 * handle.
 */
package velrato.android.features.progress.presentation.screen.selector.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import velrato.androd.features.progress.databinding.ViewHolderBodyMetricsListItemBinding
import velrato.android.common.extensions.enable
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.progress.presentation.screen.selector.model.BodyMetricsListItem

class BodyMetricsItemDelegateAdapter(
    val listener: BodyMetricsAdapter.Listener
) : ViewTypeDelegateAdapter {

    var itemTouchHelper: ItemTouchHelper? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(ViewHolderBodyMetricsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts expect only body-metric holders and items here; any other type throws
        // ClassCastException.
        val viewHolder = holder as ViewHolder
        viewHolder.item = item as BodyMetricsListItem
        with(viewHolder.binding) {
            with(checkbox) {
                enable()

                // The setOnCheckedChangeListener gets called when something else calls setChecked, but we want to only listen to user interactions.
                // So we clear out the listener before calling setChecked.
                setOnCheckedChangeListener(null)
                isChecked = viewHolder.item.isActive
                isEnabled = true
                // The lambda reads viewHolder.item when it fires, so it always reports the item
                // currently bound to this holder.
                setOnCheckedChangeListener { _, isChecked ->
                    listener.onActiveChanged(viewHolder.item, isChecked)
                }
            }
            if (viewHolder.item.bodyMetric.alwaysShowPro) {
                proLabel.visible()
            } else {
                proLabel.gone()
            }
            metricsName.text = viewHolder.item.bodyMetric.name

            // Only active rows show a drag handle; gone also removes the handle's space from the
            // row layout.
            if (viewHolder.item.isActive) {
                dragIcon.enable()
                dragIcon.visible()
                // A fresh touch listener is built on each bind, given the outer adapter instance
                // and this holder.
                dragIcon.setOnTouchListener(DragStartTouchListener(this@BodyMetricsItemDelegateAdapter, viewHolder))
            } else {
                dragIcon.gone()
            }
        }
    }

    inner class ViewHolder(val binding: ViewHolderBodyMetricsListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Assigned at the start of every bind; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var item: BodyMetricsListItem
    }
}
