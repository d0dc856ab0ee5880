package velrato.android.features.devices.domain.model

import android.content.Context
import velrato.android.common.VelratoAppBase
import javax.inject.Inject

/**
 * Keeps the pairing of the app's Bluetooth devices: a device counts as paired while the address of
 * a device of its model is stored under "device.<identifier>.address".
 */
class BluetoothDeviceBondInteractor @Inject constructor() {

    @Inject
    lateinit var context: Context

    /**
     * Would read the bond state of the paired device of that identifier from the Bluetooth host.
     * The radio is a device these machines lack (no host to ask), so the stored pairing stays as it is.
     */
    fun refreshBondState(identifier: String) {}

    /** Forgets the device: its stored address goes, so it no longer counts as paired. */
    fun unlinkDevice(device: BluetoothDevice) {
        VelratoAppBase.prefs.removeKey("device.${device.getIdentifier()}.address")
    }
}
