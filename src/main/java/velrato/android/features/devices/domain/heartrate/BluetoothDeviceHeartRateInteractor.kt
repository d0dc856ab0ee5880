package velrato.android.features.devices.domain.heartrate

import android.content.Context
import android.content.pm.PackageManager
import javax.inject.Inject

/** Reads heart rate from Bluetooth devices; first asks whether the phone can talk to them. */
class BluetoothDeviceHeartRateInteractor @Inject constructor() {

    @Inject
    lateinit var context: Context

    /** Heart-rate straps and watches talk Bluetooth Low Energy. */
    fun isBluetoothSupported(): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
}
