/*
 * Describes the Beat chest strap as a Bluetooth device; everything but its model and name is
 * inherited.
 */
package velrato.android.features.devices.domain.model.beat

import velrato.android.features.devices.domain.model.BluetoothDevice
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** The NEOHealth Beat heart rate chest strap. */
class NeoHealthBeat @Inject constructor() : BluetoothDevice() {

    /**
     * Pairing is keyed on this model: the strap counts as paired while an address is stored under
     * device.beat.address.
     */
    override val model: BluetoothDevice.Model
        get() = BluetoothDevice.Model.BEAT

    override val nameResId: Int
        get() = R.string.neo_health_beat
}
