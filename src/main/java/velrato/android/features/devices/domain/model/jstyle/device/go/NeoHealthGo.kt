package velrato.android.features.devices.domain.model.jstyle.device.go

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.devices.domain.model.BluetoothDevice
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** The NEOHealth Go activity tracker; it stores activity and hands it over on a sync. */
class NeoHealthGo @Inject constructor() : BluetoothDevice() {

    override val model: BluetoothDevice.Model
        get() = BluetoothDevice.Model.GO

    override val nameResId: Int
        get() = R.string.neo_health_go

    override fun isSyncable(): Boolean = true

    val name: String
        get() = resourceRetriever.getString(nameResId)

    /** The time of the last finished sync (zero when never synced). */
    val lastSyncTimestamp: Timestamp
        get() = Timestamp.fromMillis(VelratoAppBase.prefs.getLong("device.neo_health_go.last_sync"))

    /** A band counts as connected while one is paired. */
    val isConnected: Boolean
        get() = isPaired()
}
