package velrato.android.features.devices.domain.model.thirdparty.garmin

import velrato.android.features.devices.domain.model.BluetoothDevice
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** A Garmin heart rate monitor, used through the open Bluetooth heart rate profile. */
class GarminDevice @Inject constructor() : BluetoothDevice() {

    override val model: BluetoothDevice.Model
        get() = BluetoothDevice.Model.GARMIN

    override val nameResId: Int
        get() = R.string.garmin_device
}
