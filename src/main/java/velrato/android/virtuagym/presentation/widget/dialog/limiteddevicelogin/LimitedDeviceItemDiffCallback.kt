package velrato.android.virtuagym.presentation.widget.dialog.limiteddevicelogin

import androidx.recyclerview.widget.DiffUtil

import velrato.android.common.domain.api.access.limiteddevice.InstallAvailableForSwapJsonModel

/**
 * Two rows are the same install when their install guid matches; a row is redrawn when its device
 * name changed.
 */
internal class LimitedDeviceItemDiffCallback : DiffUtil.ItemCallback<InstallAvailableForSwapJsonModel>() {

    override fun areItemsTheSame(oldItem: InstallAvailableForSwapJsonModel, newItem: InstallAvailableForSwapJsonModel): Boolean {
        return oldItem.install_guid == newItem.install_guid
    }

    override fun areContentsTheSame(oldItem: InstallAvailableForSwapJsonModel, newItem: InstallAvailableForSwapJsonModel): Boolean {
        return oldItem.device_name == newItem.device_name
    }
}
