/*
 * Binds each row's date and value and toggles selection when the row is tapped. The tap flips
 * isSelected on the item object itself, mirrors it in the row's activated state, and passes the
 * same item to the listener. Since the click listener is set again on every bind, a recycled
 * holder always acts on the item it was last bound to.
 */
package velrato.android.features.progress.presentation.screen.detail.view.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter
import velrato.android.virtuagym.pro.gymnasium.R

/** A logged value's row: its day and value; a tap selects or deselects it. */
class ProgressDetailListItemDelegateAdapter(private val listener: Listener) : ViewTypeDelegateAdapter {

    interface Listener {
        fun onItemSelectionChanged(listItem: ProgressDetailListItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_progress_detail_list_item, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ViewHolder).bind(item as ProgressDetailListItem, listener)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Both formatters are built per holder, and the value formatter gets its own
         * DurationFormatter made here. They are vars, so they can be replaced after construction.
         */
        @JvmField
        var dateFormatter = DateFormatter()
        var valueUnitFormatter = BodyMetricValueUnitFormatter().also { it.durationFormatter = DurationFormatter() }

        /**
         * Looked up once per holder; requireViewById throws if the layout has no view with that
         * id.
         */
        private val date = view.requireViewById<TextView>(R.id.date)
        private val value = view.requireViewById<TextView>(R.id.value)

        fun bind(item: ProgressDetailListItem, listener: Listener) {
            date.text = dateFormatter.format(item.bodyMetric.timestamp, DateFormatter.DateFormat._1_JAN_1970)
            value.text = valueUnitFormatter.format(item.bodyMetric, item.bodyMetricDefinition)
            // Set on every bind, so a recycled row shows the state of its new item rather than
            // that of the old one.
            itemView.isActivated = item.isSelected
            itemView.setOnClickListener {
                // Changes the item object itself, so a later bind of the same item shows the new
                // state.
                item.isSelected = !item.isSelected
                itemView.isActivated = item.isSelected
                listener.onItemSelectionChanged(item)
            }
        }
    }
}
