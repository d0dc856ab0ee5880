package velrato.android.features.devices.presentation.widget.bleScanner

import android.app.Activity
import velrato.android.features.devices.domain.model.BluetoothDevice

/** Stand-in for the Onyx SE scale's scanner, which looks for the scale like the BLE scanner does. */
class OnyxSeDeviceScannerDialog(activity: Activity, device: BluetoothDevice) : BLEDeviceScannerDialog(activity, device)
