package velrato.android.virtuagym.presentation.screen.connectionoverview.device.presenter

import android.app.Activity
import velrato.android.features.devices.domain.model.BluetoothDevice
import velrato.android.features.devices.presentation.navigation.NavigatorExternalDevices
import velrato.android.features.devices.presentation.widget.bleScanner.BLEDeviceScannerDialog
import velrato.android.features.devices.presentation.widget.bleScanner.OnyxSeDeviceScannerDialog
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter
import velrato.android.virtuagym.presentation.screen.connectionoverview.device.model.BluetoothDeviceConnectionListItem
import javax.inject.Inject

/** The device rows of the connection overview: a paired device opens its settings, another is looked for. */
class NeoHealthConnectionOverviewPresenter @Inject constructor() {

    @Inject
    lateinit var activity: Activity

    @Inject
    lateinit var navigatorNeoHealth: NavigatorExternalDevices

    lateinit var view: ConnectionOverviewPresenter.View

    fun onDeviceSelected(device: BluetoothDevice) {
        if (device.isPaired()) {
            navigatorNeoHealth.navigateToDeviceSettings(device.getIdentifier()!!)
        } else {
            connect(device)
        }
    }

    fun connect(item: BluetoothDeviceConnectionListItem) = connect(item.device)

    /** The Onyx SE is found with its own scanner; every other device with the BLE scanner. */
    private fun connect(device: BluetoothDevice) {
        if (device.model == BluetoothDevice.Model.ONYX_SE) {
            view.showOnyxScannerDialog(OnyxSeDeviceScannerDialog(activity, device))
        } else {
            view.showBleScannerDialog(BLEDeviceScannerDialog(activity, device))
        }
    }
}
