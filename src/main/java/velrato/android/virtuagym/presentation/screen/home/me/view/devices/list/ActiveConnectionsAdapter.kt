/*
 * Renders connection items as rows with an icon, a name and an optional subtitle, and reports row
 * taps to a Listener. Each ViewHolder injects its PrimaryColor when it is built, because binding
 * needs that color to tint generic device icons. onBindViewHolder reads the row's item from items
 * and decides the tint and whether the subtitle shows. Only syncable Bluetooth devices get a
 * subtitle, which buildSubtitle derives from the item's last-sync timestamp.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.devices.list

import android.content.res.Resources
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.visible
import velrato.android.features.devices.domain.model.BluetoothDevice
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.device.model.BluetoothDeviceConnectionListItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderActiveConnectionItemBinding
import javax.inject.Inject

class ActiveConnectionsAdapter(val listener: Listener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the exact item bound to the tapped row.
     */
    interface Listener {
        fun onConnectionClicked(connection: ConnectionListItem)
    }

    /**
     * getItemCount and onBindViewHolder both index into this list, so positions must stay within
     * its size.
     */
    var items: List<ConnectionListItem> = emptyList()

    inner class ViewHolder(val binding: ViewHolderActiveConnectionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Injected in init, so it is ready before any bind reads it.
        @Inject lateinit var primaryColor: PrimaryColor

        init {
            Injector.getViewComponent(itemView).injectActiveConnectionsViewHolder(this)
        }

        // Returns "<label>: <relative time>" when a timestamp with positive millis exists, where
        // the label is last_measured for ONYX or ONYX_SE scales and last_sync otherwise. A
        // timestamp of 0 millis, or null, falls through to the item's own subtitle resource.
        fun buildSubtitle(item: ConnectionListItem): String {
            return if (item.getLastSyncTimestamp() != null && item.getLastSyncTimestamp()!!.getMillis() > 0L) {

                val scaleIsLastConnectedDevice = (item is BluetoothDeviceConnectionListItem)
                    && (item.device.model == BluetoothDevice.Model.ONYX || item.device.model == BluetoothDevice.Model.ONYX_SE)

                val scaleSubtitle = if (scaleIsLastConnectedDevice) {
                    itemView.resources.getString(R.string.last_measured)
                } else itemView.resources.getString(R.string.last_sync)

                // Format the timestamp into something readable
                scaleSubtitle + ": " +
                    DateFormatter().formatRelativeTime(262144, item.getLastSyncTimestamp()!!)
            } else {
                // getString can throw Resources.NotFoundException, which onBindViewHolder catches.
                itemView.context.getString(item.getSubtitleResId())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The lazy value is read right away on the next line, so one binding is inflated per
        // holder; attachToParent is false because RecyclerView attaches the row itself.
        val binding by lazy(LazyThreadSafetyMode.NONE) {
            ViewHolderActiveConnectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds only this ViewHolder for every
        // viewType.
        val viewHolder = holder as ViewHolder
        val item = items[position]
        viewHolder.binding.connectionImage.setImageResource(item.getImageResId())

        val isDeviceItem = item is BluetoothDeviceConnectionListItem
        // Generic devices get their icon tinted with the primary color
        if (isDeviceItem && (item as BluetoothDeviceConnectionListItem).device.model == BluetoothDevice.Model.OTHER_DEVICES) {
            // SRC_ATOP keeps the icon's alpha shape and fills it with the primary color.
            viewHolder.binding.connectionImage.setColorFilter(viewHolder.primaryColor.getColor(), PorterDuff.Mode.SRC_ATOP)
        } else {
            // Holders are recycled, so without this a tint from an earlier OTHER_DEVICES row would
            // stay on this icon.
            viewHolder.binding.connectionImage.colorFilter = null
        }

        viewHolder.binding.connectionName.text = item.getName()

        val connectionSubtitle = viewHolder.binding.connectionSubtitle
        if (isDeviceItem && (item as BluetoothDeviceConnectionListItem).device.isSyncable()) {
            // A recycled holder may still be gone from a non-syncable row, so visibility is set on
            // every bind.
            connectionSubtitle.visible()
            try {
                val subtitleText = viewHolder.buildSubtitle(item)
                connectionSubtitle.text = subtitleText
            } catch (e: Resources.NotFoundException) {
                // A missing string resource leaves the subtitle visible but blank rather than
                // crashing the bind.
                connectionSubtitle.text = null
            }
        } else {
            connectionSubtitle.gone()
        }

        // The listener is set again on each bind so a recycled row reports its current item, not
        // the one it held before.
        viewHolder.itemView.onClick {
            listener.onConnectionClicked(item)
        }
    }
}
