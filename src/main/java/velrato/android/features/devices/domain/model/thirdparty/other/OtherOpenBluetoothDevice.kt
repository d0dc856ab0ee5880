package velrato.android.features.devices.domain.model.thirdparty.other

import velrato.android.features.devices.domain.model.BluetoothDevice
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** Any other heart rate monitor with the open Bluetooth heart rate profile. */
class OtherOpenBluetoothDevice @Inject constructor() : BluetoothDevice() {

    override val model: BluetoothDevice.Model
        get() = BluetoothDevice.Model.OTHER_DEVICES

    override val nameResId: Int
        get() = R.string.other_bluetooth_devices
}
