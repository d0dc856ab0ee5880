package velrato.android.features.devices.presentation.widget.bleScanner

import android.app.Activity
import android.app.AlertDialog
import velrato.android.features.devices.domain.model.BluetoothDevice
import velrato.android.virtuagym.presentation.screen.connectionoverview.device.NeoHealthBus
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Stand-in for the BLE device scanner: Bluetooth devices are hosts these machines lack, so the
 * dialog only says it is looking for the device; closing it tells the overview through NeoHealthBus.
 */
open class BLEDeviceScannerDialog(activity: Activity, val device: BluetoothDevice) : AlertDialog(activity) {

    init {
        setMessage(activity.getString(R.string.searching_for_device, activity.getString(device.nameResId)))
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.cancel)) { dialog, _ -> dialog.cancel() }
        setOnCancelListener { NeoHealthBus.scannerDialogCancelledSubject.onNext(Unit) }
    }
}
