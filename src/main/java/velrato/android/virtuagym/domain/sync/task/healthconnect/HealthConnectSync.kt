package velrato.android.virtuagym.domain.sync.task.healthconnect

import velrato.android.features.connections.domain.model.healthconnect.HealthConnect
import velrato.android.features.connections.domain.model.healthconnect.VgHealthConnectClient
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Reads the activities of Health Connect when the user connected it. Without the connection, or
 * on a device without Health Connect, there is nothing to read.
 */
class HealthConnectSync @Inject constructor() {

    @Inject
    lateinit var healthConnect: HealthConnect

    @Inject
    lateinit var vgHealthConnectClient: VgHealthConnectClient

    /** Returns how many activities were brought in. */
    fun sync(): Int {
        if (!healthConnect.isConnected()) return 0
        if (vgHealthConnectClient.getHealthConnectClient() == null) {
            Logger.log("Health Connect is not available on this device")
            return 0
        }
        // The import of the records (HealthConnectActivityInteractor) is not part of the build yet.
        return 0
    }
}
