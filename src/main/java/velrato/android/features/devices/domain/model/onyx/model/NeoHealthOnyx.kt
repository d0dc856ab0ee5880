package velrato.android.features.devices.domain.model.onyx.model

import velrato.android.common.VelratoAppBase
import velrato.android.features.devices.domain.model.BluetoothDevice
import javax.inject.Inject

/**
 * The NEOHealth Onyx body composition scale. It is paired when the address of a scale of its
 * [model] is stored (under "device.<model>.address").
 */
open class NeoHealthOnyx @Inject constructor() {

    open val model: BluetoothDevice.Model
        get() = BluetoothDevice.Model.ONYX

    fun isPaired(): Boolean = VelratoAppBase.prefs.getString("device.${model.name.lowercase()}.address").isNotEmpty()
}
