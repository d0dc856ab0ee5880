/*
 * Builds the one fixed row that leads to the supported devices list. Every view is set up when the
 * holder is created, so binding does nothing, and a tap is passed to the listener.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderConnectionsItemBinding
import javax.inject.Inject

/** Delegate for the row that opens the list of supported devices. */
class ConnectionSupportedDevicesItemDelegateAdapter @Inject constructor() : ViewTypeDelegateAdapter {

    /**
     * Must be set before the row is tapped. The click handler reads it only at tap time, so an
     * unset listener throws UninitializedPropertyAccessException then, not when the holder is
     * created.
     */
    lateinit var listener: Listener

    interface Listener {
        fun onSupportedDevicesClicked()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ViewHolderConnectionsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        (binding.root.findViewById<android.view.View>(R.id.connection_name) as android.widget.TextView).setText(R.string.supported_devices)
        // The shared connection row layout is reused here, so its buttons, link icon and settings
        // text are hidden once; nothing shows them again for this holder.
        binding.connectButton.isVisible = false
        binding.primaryButton.isVisible = false
        binding.icLinked.isVisible = false
        binding.connectionSettingsText.isVisible = false
        binding.root.setOnClickListener { listener.onSupportedDevicesClicked() }
        return object : RecyclerView.ViewHolder(binding.root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) = Unit
}
