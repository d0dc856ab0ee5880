/*
 * Binds the Google Fit row of the connection list. The shared ConnectionListItemViewHolder fills
 * the common parts first. This holder then shows a connect button while the item is off, and a
 * linked icon with a disconnect text while it is on. Clicks go to listener, which is lateinit and
 * read only when a click happens. It must therefore be set before the first click, not necessarily
 * before binding.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionListItemViewHolder
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderConnectionsItemBinding
import javax.inject.Inject

/** Delegate for the Google Fit row: connect while off, disconnect while on. */
class GoogleFitConnectionItemDelegateAdapter @Inject constructor() : ViewTypeDelegateAdapter {

    lateinit var listener: Listener

    interface Listener {
        fun onEnableGoogleFitClicked()
        fun onDisableGoogleFitClicked()
        fun onDismissGoogleFitTip()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(ViewHolderConnectionsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The casts assume only Google Fit holders and items reach this delegate; any other type
     * throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ViewHolder).bind(item as ConnectionListItem)
    }

    /**
     * Declared inner so the click lambdas read the adapter's current listener rather than one
     * captured when the holder was created.
     */
    inner class ViewHolder(private val binding: ViewHolderConnectionsItemBinding) : ConnectionListItemViewHolder(binding) {
        override fun bind(item: ConnectionListItem) {
            super.bind(item)
            // This row never shows the primary button, even if the base bind made it visible.
            binding.primaryButton.isVisible = false
            binding.icLinked.isVisible = item.isEnabled
            binding.connectButton.isVisible = !item.isEnabled
            binding.connectButton.setText(item.connectButtonTextResId)
            // Both click listeners are set on every bind, including on the view that is hidden, so
            // a recycled holder never keeps stale handlers.
            binding.connectButton.setOnClickListener { listener.onEnableGoogleFitClicked() }
            binding.connectionSettingsText.isVisible = item.isEnabled
            // The text is fixed here, so the disconnect label doesn't depend on the item's
            // resources.
            binding.connectionSettingsText.setText(R.string.disconnect)
            binding.connectionSettingsText.setOnClickListener { listener.onDisableGoogleFitClicked() }
        }
    }
}
