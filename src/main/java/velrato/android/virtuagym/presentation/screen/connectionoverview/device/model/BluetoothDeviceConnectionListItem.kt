package velrato.android.virtuagym.presentation.screen.connectionoverview.device.model

import velrato.android.features.devices.domain.model.BluetoothDevice
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewAdapter
import velrato.android.virtuagym.pro.gymnasium.R

/** A Bluetooth device row; it is enabled once the device is paired. */
class BluetoothDeviceConnectionListItem(val device: BluetoothDevice) : ConnectionListItem() {

    override fun getName(): String = device.resourceRetriever.getString(device.nameResId)

    override fun getImageResId(): Int = R.drawable.ic_bluetooth_device

    override fun getSubtitleResId(): Int = R.string.bluetooth_device_subtitle

    override fun isEnabled(): Boolean = device.isPaired()

    /** A device not yet paired is connected through the primary button. */
    override fun getShowPrimaryButton(): Boolean = !isEnabled

    override fun getShowConnectButton(): Boolean = false

    override fun getViewType(): Int = ConnectionOverviewAdapter.ListItemType.DEVICE_ITEM
}
