/*
 * Binds the Health Connect row of the connection list. After the base holder fills the shared
 * parts, the row shows only a connect button while the connection is off. While it is on, the row
 * shows a checkmark, a last-updated text and a disable button. The listener is handed to each
 * holder when it is created and both buttons call it.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionListItemViewHolder
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderConnectionsHealthConnectItemBinding
import javax.inject.Inject

/** Delegate for the Health Connect row: connect while off; checkmark, last update and disconnect while on. */
class HealthConnectConnectionItemDelegateAdapter @Inject constructor() : ViewTypeDelegateAdapter {

    lateinit var listener: Listener

    interface Listener {
        fun onConnectHealthConnectClicked()
        fun onHealthConnectDataDialogRequested()
    }

    /**
     * listener is read here, at holder creation, so it must be set before the list creates its
     * first row; a later reassignment does not reach holders that already exist.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(ViewHolderConnectionsHealthConnectItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.view_holder_connections_health_connect_item, parent, false)
        ), listener)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ViewHolder).bind(item as ConnectionListItem)
    }

    /**
     * Not inner; it keeps the listener it was constructed with instead of reading the adapter's
     * field.
     */
    class ViewHolder(
        private val binding: ViewHolderConnectionsHealthConnectItemBinding,
        private val listener: Listener
    ) : ConnectionListItemViewHolder(binding) {
        override fun bind(item: ConnectionListItem) {
            super.bind(item)
            with(binding) {
                // Connecting and disconnecting both go through the connect click; the presenter
                // warns before a disconnect.
                if (item.isEnabled) {
                    connectButton.hide()
                    connectedCheckmarkLayout.show()
                    disableButton.show()
                    // The last-updated text is filled only while connected.
                    connectionUpdatedAt.text = getLastUpdatedText()
                } else {
                    connectButton.show()
                    connectedCheckmarkLayout.hide()
                    disableButton.hide()
                    // Cleared so a recycled holder does not keep a previous row's time.
                    connectionUpdatedAt.text = ""
                }
                connectButton.setOnClickListener { listener.onConnectHealthConnectClicked() }
                disableButton.setOnClickListener { listener.onConnectHealthConnectClicked() }
            }
        }
    }
}
