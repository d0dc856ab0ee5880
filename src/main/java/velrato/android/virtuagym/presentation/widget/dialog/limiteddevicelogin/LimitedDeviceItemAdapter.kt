/*
 * Shows each install model as a clickable row that displays its device name. Lists given to
 * ListAdapter are compared through LimitedDeviceItemDiffCallback, each row keeps its binding in
 * the nested ViewHolder, and a tap passes that row's model to the listener given at construction.
 */
package velrato.android.virtuagym.presentation.widget.dialog.limiteddevicelogin

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.domain.api.access.limiteddevice.InstallAvailableForSwapJsonModel
import velrato.virtuagym.client.android.databinding.ListItemLimitedDeviceBinding

internal class LimitedDeviceItemAdapter(val clickListener: LimitedDeviceItemPickerDialog.OnListItemClickedListener) :
    ListAdapter<InstallAvailableForSwapJsonModel, RecyclerView.ViewHolder>(LimitedDeviceItemDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        val typedHolder = holder as ViewHolder
        val model = getItem(position)

        // Basic text, nothing to see here
        typedHolder.binding.deviceName.text = model.device_name

        // Make each row clickable so that the click listener can respond to the selected device
        typedHolder.itemView.setOnClickListener {
            clickListener.onItemClicked(model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent is passed so the root gets its layout params, but attachToRoot stays false
        // because RecyclerView adds the row itself.
        val view =
            ListItemLimitedDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    internal class ViewHolder(val binding: ListItemLimitedDeviceBinding) :
        RecyclerView.ViewHolder(binding.root)
}
