package velrato.android.features.devices.domain.model.pulse

import velrato.android.features.devices.domain.model.BluetoothDevice
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** The NEOHealth Pulse heart rate arm band. */
class NeoHealthPulse @Inject constructor() : BluetoothDevice() {

    override val model: BluetoothDevice.Model
        get() = BluetoothDevice.Model.PULSE

    override val nameResId: Int
        get() = R.string.neo_health_pulse
}
