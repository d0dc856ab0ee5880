// Stand-in for the Bluetooth scanner: the radio is a device these machines lack, so a scan finds
// no device.
package velrato.android.libraries.bluetooth

import android.content.Context

class BluetoothDeviceScanner(val context: Context)
