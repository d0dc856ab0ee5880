/*
 * Base holder for connection rows: bind stores the item, sets the image, name and subtitle, and
 * tints the image with the injected primary colour only for Bluetooth devices of model
 * OTHER_DEVICES. Dependencies are injected in init from the view's component, so primaryColor is
 * ready before any bind. getLastUpdatedText builds an "updated" label from the bound item and must
 * be called only after bind has set item.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.view

import android.graphics.PorterDuff
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.features.devices.domain.model.BluetoothDevice
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.device.model.BluetoothDeviceConnectionListItem
import velrato.android.virtuagym.pro.gymnasium.R

import javax.inject.Inject

import kotlin.math.abs

abstract class ConnectionListItemViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind; reading it before the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var item: ConnectionListItem

    @Inject
    lateinit var primaryColor: PrimaryColor

    init {
        Injector.viewComponent(itemView).inject(this)
    }

    /**
     * Returns an empty string when there is no timestamp, when the timestamp is zero or negative,
     * when the item is disabled, or when the has_coaching_features resource is true.
     */
    fun getLastUpdatedText(): String {
        val lastUpdated = item.lastSyncTimestamp
            ?.takeIf { it.getMillis() > 0 }
        return if (lastUpdated != null && item.isEnabled && !itemView.resources.getBoolean(
                R.bool.has_coaching_features
            )
        ) {
            var modifiedMillis = lastUpdated.getMillis()
            val currentTimeMillis = System.currentTimeMillis()
            // Times within one second of now, in either direction, are moved one second earlier:
            // with now at 10,000 ms and a sync at 9,500 ms the gap is 500, so 8,500 ms is
            // formatted.
            if (abs(currentTimeMillis - modifiedMillis) < DateUtils.SECOND_IN_MILLIS) {
                modifiedMillis -= DateUtils.SECOND_IN_MILLIS
            }
            val relativeLastUpdatedTime =
                DateFormatter()
                    .formatRelativeTime(
                        262144,
                        Timestamp.Factory.fromMillis(modifiedMillis)
                    )
            itemView.context.getString(R.string.updated) + " " + relativeLastUpdatedTime
        } else {
            ""
        }
    }

    open fun bind(item: ConnectionListItem) {
        this.item = item
        val connectionImage = itemView.findViewById<View>(R.id.connection_image) as ImageView
        connectionImage.setImageResource(this.item.imageResId)

        val bluetoothDeviceModel =
            (this.item as? BluetoothDeviceConnectionListItem)?.device?.model
        // The else branch clears the filter because a recycled view would otherwise keep the tint
        // from a previous item.
        if (bluetoothDeviceModel == BluetoothDevice.Model.OTHER_DEVICES) {
            connectionImage.setColorFilter(primaryColor.getColor(), PorterDuff.Mode.SRC_ATOP)
        } else {
            connectionImage.setColorFilter(null)
        }

        // Each lookup throws if the row layout lacks the id or the view is not of the cast type.
        val connectionNameTextView =
            (itemView.findViewById<View>(R.id.connection_name) as TextView)
        connectionNameTextView.text = this.item.getName()
        val connectionSerialTextView =
            (itemView.findViewById<View>(R.id.connection_subtitle) as TextView)
        connectionSerialTextView.setText(this.item.subtitleResId)
    }
}
