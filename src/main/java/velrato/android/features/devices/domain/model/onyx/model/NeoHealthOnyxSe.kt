package velrato.android.features.devices.domain.model.onyx.model

import velrato.android.features.devices.domain.model.BluetoothDevice
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** The SE model of the NEOHealth Onyx scale, paired on its own. */
class NeoHealthOnyxSe @Inject constructor() : NeoHealthOnyx() {

    override val model: BluetoothDevice.Model
        get() = BluetoothDevice.Model.ONYX_SE

    override val nameResId: Int
        get() = R.string.neo_health_onyx_se
}
