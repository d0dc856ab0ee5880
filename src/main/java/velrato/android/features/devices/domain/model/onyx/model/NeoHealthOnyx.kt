package velrato.android.features.devices.domain.model.onyx.model

import velrato.android.features.devices.domain.model.BluetoothDevice
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * The NEOHealth Onyx body composition scale.
 */
open class NeoHealthOnyx @Inject constructor() : BluetoothDevice() {

    override val model: BluetoothDevice.Model
        get() = BluetoothDevice.Model.ONYX

    override val isScale: Boolean
        get() = true

    override val nameResId: Int
        get() = R.string.neo_health_onyx

    override fun isSyncable(): Boolean = true

    /** The body metric types the scale measures: weight and the body composition values. */
    fun supportedBodyMetricTypes(): List<String> =
        listOf("weight", "fat", "muscle_perc", "bonemass_percent", "bodywater", "visceral")
}
