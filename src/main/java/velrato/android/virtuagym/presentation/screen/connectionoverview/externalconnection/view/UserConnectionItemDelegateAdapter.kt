/*
 * Binds user connection rows in a RecyclerView list and shows one of four widget layouts, picked
 * by each item's ConnectionState. The adapter inflates the row binding and hands its listener to
 * each new ViewHolder. On bind, the base holder fills the shared fields first, then this holder
 * sets which views show and wires the connect or disconnect button to the listener.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.clicks
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionListItemViewHolder
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.model.UserConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.model.UserConnectionListItem.ConnectionState
import velrato.virtuagym.client.android.databinding.ViewHolderConnectionsUserItemBinding

import javax.inject.Inject

class UserConnectionItemDelegateAdapter @Inject constructor() :
    ViewTypeDelegateAdapter {

    /**
     * Must be assigned before the first onCreateViewHolder call, or the lateinit read throws. Each
     * holder keeps the listener it was built with, so a later reassignment reaches only holders
     * created afterwards.
     */
    lateinit var listener: Listener

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ViewHolderConnectionsUserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Passing false lets RecyclerView attach the row itself.
        return ViewHolder(binding = binding, listener = listener)
    }

    /**
     * Both casts assume this delegate only gets its own holders and ConnectionListItem rows. The
     * holder's later cast also needs each item to be a UserConnectionListItem.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ViewHolder).bind(item as ConnectionListItem)
    }

    interface Listener {
        fun onConnectClick(item: UserConnectionListItem)
        fun onDisconnectClick(item: UserConnectionListItem)
    }

    class ViewHolder(
        private val binding: ViewHolderConnectionsUserItemBinding,
        private val listener: Listener
    ) : ConnectionListItemViewHolder(binding = binding) {
        override fun bind(item: ConnectionListItem) {
            // The base holder binds the fields common to every connection row before the
            // state-specific views change.
            super.bind(item = item)
            with(binding) {
                // Every branch sets the visibility of all five views because holders are recycled.
                // A view left out would keep the state of the row bound before.
                when ((item as UserConnectionListItem).state) {
                    ConnectionState.LOADING -> {
                        loader.show()
                        layoutError.hide()
                        layoutConnectedCheckmark.hide()
                        disconnectButton.hide()
                        connectButton.hide()
                    }
                    ConnectionState.ERROR -> {
                        loader.hide()
                        layoutError.show()
                        layoutConnectedCheckmark.hide()
                        disconnectButton.hide()
                        connectButton.hide()
                    }
                    ConnectionState.CONNECT -> {
                        loader.hide()
                        layoutError.hide()
                        layoutConnectedCheckmark.hide()
                        disconnectButton.hide()
                        connectButton.show()
                        connectButton.setText((item as UserConnectionListItem).textResId)
                        // The handler is set again on each bind, so a recycled holder reports the
                        // item it holds now.
                        connectButton.clicks(2000) {
                            listener.onConnectClick(item = item as UserConnectionListItem)
                        }
                    }
                    ConnectionState.CONNECTED -> {
                        loader.hide()
                        layoutError.hide()
                        layoutConnectedCheckmark.show()
                        disconnectButton.show()
                        // Passes the same 2000 as the connect button, and captures this bind's
                        // item.
                        disconnectButton.clicks(2000) {
                            listener.onDisconnectClick(item = item as UserConnectionListItem)
                        }
                        connectButton.hide()
                    }
                }
            }
        }
    }
}
