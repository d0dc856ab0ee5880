package velrato.android.libraries.bluetooth

import android.bluetooth.BluetoothManager
import android.content.Context

/**
 * Tells whether the device's Bluetooth is switched on; a device without a Bluetooth adapter counts
 * as switched off.
 */
class BluetoothEnabler(private val context: Context) {

    fun isBluetoothEnabled(): Boolean {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        return bluetoothManager?.adapter?.isEnabled == true
    }
}
