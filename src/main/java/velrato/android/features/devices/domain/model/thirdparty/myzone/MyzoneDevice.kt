package velrato.android.features.devices.domain.model.thirdparty.myzone

import velrato.android.features.devices.domain.model.BluetoothDevice
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** A Myzone heart rate belt, used through the open Bluetooth heart rate profile. */
class MyzoneDevice @Inject constructor() : BluetoothDevice() {

    override val model: BluetoothDevice.Model
        get() = BluetoothDevice.Model.MYZONE

    override val nameResId: Int
        get() = R.string.myzone_device
}
