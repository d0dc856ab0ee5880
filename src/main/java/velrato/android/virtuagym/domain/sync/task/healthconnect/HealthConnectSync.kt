package velrato.android.virtuagym.domain.sync.task.healthconnect

import kotlinx.coroutines.runBlocking
import velrato.android.features.connections.domain.model.healthconnect.HealthConnect
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectActivityInteractor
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

    @Inject
    lateinit var healthConnectActivityInteractor: HealthConnectActivityInteractor

    /** Imports today's Health Connect sessions and steps into the diary; 1 when it ran, else 0. */
    fun sync(): Int {
        if (!healthConnect.isConnected()) return 0
        if (vgHealthConnectClient.getHealthConnectClient() == null) {
            Logger.log("Health Connect is not available on this device")
            return 0
        }
        // Zero: the import starts at today's midnight.
        return if (runBlocking { healthConnectActivityInteractor.updateActivities(0) }) 1 else 0
    }
}
