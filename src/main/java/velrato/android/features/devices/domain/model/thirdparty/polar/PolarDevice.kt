package velrato.android.features.devices.domain.model.thirdparty.polar

import velrato.android.features.devices.domain.model.BluetoothDevice
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** A Polar heart rate monitor, used through the open Bluetooth heart rate profile. */
class PolarDevice @Inject constructor() : BluetoothDevice() {

    override val model: BluetoothDevice.Model
        get() = BluetoothDevice.Model.POLAR

    override val nameResId: Int
        get() = R.string.polar_device
}
