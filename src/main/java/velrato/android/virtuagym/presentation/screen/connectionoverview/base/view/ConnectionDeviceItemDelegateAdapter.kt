/*
 * Binds one connection row in a RecyclerView: onCreateViewHolder inflates the row binding and
 * wraps it in the inner ViewHolder, and onBindViewHolder casts the holder and the list item and
 * calls bind. The ViewHolder first lets ConnectionListItemViewHolder set the image, name and
 * subtitle, then restyles the subtitle, the linked icon and the primary and connect buttons from
 * the item's flags. Clicks go to the shared listener, which ConnectionOverviewAdapter assigns, so
 * clicks are dropped while listener is still null.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.hideView
import velrato.android.common.extensions.showView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderConnectionsItemBinding

import javax.inject.Inject

class ConnectionDeviceItemDelegateAdapter
@Inject
constructor() : ViewTypeDelegateAdapter {

    // Injected by field after construction; it is read only when a connect button is shown, to
    // colour that button's text.
    @Inject
    lateinit var accentColor: AccentColor

    var listener: ConnectionDeviceItemDelegateAdapter.Listener? = null

    // Callbacks for the row's actions; each one receives the item bound to the holder at the
    // moment of the click.
    interface Listener {
        fun onDisconnectClicked(item: ConnectionListItem)
        fun onSettingsClicked(item: ConnectionListItem)
        fun onConnectClicked(item: ConnectionListItem)
        fun onPrimaryButtonClicked(item: ConnectionListItem)
    }

    // Inner so that its click handlers can reach the adapter's listener and accentColor.
    inner class ViewHolder(val itemBinding: ViewHolderConnectionsItemBinding) :
        ConnectionListItemViewHolder(itemBinding) {
        override fun bind(item: ConnectionListItem) {
            // super.bind must run first because it assigns this.item, which the rest of bind and
            // every click lambda reads; without it the lateinit property throws.
            super.bind(item)
            val context = itemView.context

            // Both branches set text, appearance and colour, because a recycled holder keeps the
            // style of the last item it showed. An enabled item replaces the subtitleResId text
            // that super.bind set with the linked label.
            if (item.isEnabled) {
                itemBinding.icLinked.showView()

                itemBinding.connectionSubtitle.text = context.getString(R.string.device_linked)
                itemBinding.connectionSubtitle.setTextAppearance(R.style.TextBody2_SemiBold)
                itemBinding.connectionSubtitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.green
                    )
                )
            } else {
                itemBinding.icLinked.hideView()

                itemBinding.connectionSubtitle.text = context.getString(item.subtitleResId)
                itemBinding.connectionSubtitle.setTextAppearance(R.style.TextBody2)
                itemBinding.connectionSubtitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.fg_text_secondary
                    )
                )
            }

            if (this.item.showPrimaryButton) {
                itemBinding.primaryButton.showView()
                ContextCompat.getColor(
                    itemView.context,
                    com.brightcove.player.R.color.white
                )
                itemBinding.primaryButton.setText(this.item.primaryButtonTextResId)
                itemBinding.primaryButton.setOnClickListener {
                    listener?.onPrimaryButtonClicked(this.item)
                }
            } else {
                itemBinding.primaryButton.hideView()
            }

            if (this.item.showConnectButton) {
                itemBinding.connectButton.showView()
                itemBinding.connectButton.setTextColor(accentColor.getColor())
                itemBinding.connectButton.setText(this.item.connectButtonTextResId)
                // Clears any row click left over from an earlier bind of this recycled holder, so
                // that only the connect button reacts.
                itemBinding.connectionTextHolder.setOnClickListener(null)
                itemBinding.connectButton.setOnClickListener {
                    listener?.onConnectClicked(this.item)
                }
                itemBinding.connectButton.setEnabled(true)
                itemBinding.connectButton.refreshStyle()
                itemBinding.connectButton.showView()

            } else {
                itemBinding.connectButton.hideView()
                // Without a connect button, tapping the text area opens settings instead.
                itemBinding.connectionTextHolder.setOnClickListener {
                    listener?.onSettingsClicked(this.item)
                }
            }

            // The settings link shows only for enabled connections, but its click handler below is
            // set in every case.
            itemBinding.connectionSettingsText.isVisible = this.item.isEnabled

            itemBinding.connectionSettingsText.setOnClickListener {
                listener?.onSettingsClicked(this.item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding: ViewHolderConnectionsItemBinding by lazy(LazyThreadSafetyMode.NONE) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            ViewHolderConnectionsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return ViewHolder(binding)
    }

    // Throws ClassCastException if the holder was not created by this delegate or the item is not
    // a ConnectionListItem.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ViewHolder).bind(item as ConnectionListItem)
    }


}
