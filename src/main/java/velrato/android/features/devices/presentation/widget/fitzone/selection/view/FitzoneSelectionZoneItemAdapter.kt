/*
 * Shows zones as checkable rows. In multi-select mode, a tap toggles the zone's own isSelected
 * flag and redraws that row. Otherwise, the tap goes to the listener, and the row's check state
 * changes only when new data is bound.
 */
package velrato.android.features.devices.presentation.widget.fitzone.selection.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import velrato.android.features.devices.presentation.widget.fitzone.selection.model.ZoneItem

/**
 * The zone rows of the Fitzone selection sheet. With [multiSelect] a tap picks or unpicks the
 * zone; without, a tap hands the zone to the listener.
 */
class FitzoneSelectionZoneItemAdapter(
    private val listener: ViewHolder.Listener
) : ListAdapter<ZoneItem, FitzoneSelectionZoneItemAdapter.ViewHolder>(DIFF) {

    /**
     * Read both when rows are created and when they are tapped. Set it before the list appears,
     * because holders already created keep their single- or multiple-choice layout.
     */
    var multiSelect: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (multiSelect) android.R.layout.simple_list_item_multiple_choice else android.R.layout.simple_list_item_single_choice
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false) as CheckedTextView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val zone = getItem(position)
        holder.row.text = zone.name
        holder.row.isChecked = zone.isSelected
        holder.row.setOnClickListener {
            if (multiSelect) {
                zone.isSelected = !zone.isSelected
                // Uses the holder's current position rather than the bound position, which can go
                // stale once the list shifts.
                notifyItemChanged(holder.bindingAdapterPosition)
            } else {
                listener.onZoneClicked(zone)
            }
        }
    }

    class ViewHolder(val row: CheckedTextView) : RecyclerView.ViewHolder(row) {

        interface Listener {
            fun onZoneClicked(zone: ZoneItem)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ZoneItem>() {
            // Rows match by zone id and redraw only when the name or the selection differs.
            override fun areItemsTheSame(oldItem: ZoneItem, newItem: ZoneItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ZoneItem, newItem: ZoneItem) =
                oldItem.name == newItem.name && oldItem.isSelected == newItem.isSelected
        }
    }
}
