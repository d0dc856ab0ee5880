package velrato.android.features.devices.domain.model

import android.content.pm.PackageManager
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.resource.ResourceRetriever
import java.io.Serializable
import javax.inject.Inject

/**
 * A Bluetooth device the app connects to; [model] tells which kind. The device itself is a host
 * these machines lack: whether it can be used comes from the package manager's Bluetooth features,
 * and it counts as paired once the address of a device of its model is stored (under
 * "device.<model>.address").
 */
abstract class BluetoothDevice : Serializable {

    @Transient @Inject lateinit var clubFeatures: ClubFeatures
    @Transient @Inject lateinit var packageManager: PackageManager
    @Transient @Inject lateinit var resourceRetriever: ResourceRetriever
    @Transient @Inject lateinit var userDetails: UserDetails

    enum class Model {
        ONYX, ONYX_SE, GO, BEAT, PULSE, POLAR, GARMIN, MYZONE, OTHER_DEVICES;

        /** The model as the origin its bond is kept under; its technical name is the device identifier. */
        val externalOrigin: Model
            get() = this

        val technicalName: String
            get() = name.lowercase()
    }

    abstract val model: Model

    /** Scales are listed under the scales filter, every other device under heart rate monitors. */
    open val isScale: Boolean
        get() = false

    abstract val nameResId: Int

    fun getIdentifier(): String? = model.name.lowercase()

    fun supportsBle(): Boolean = packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

    fun supportsBluetoothClassic(): Boolean = packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)

    open fun isSupported(): Boolean = supportsBle() || supportsBluetoothClassic()

    /** Devices that store measurements and hand them over on a sync. */
    open fun isSyncable(): Boolean = false

    /** The device can be used with this phone (it has Bluetooth). */
    fun isEnabled(): Boolean = isSupported()

    fun isPaired(): Boolean = VelratoAppBase.prefs.getString("device.${model.name.lowercase()}.address").isNotEmpty()
}
