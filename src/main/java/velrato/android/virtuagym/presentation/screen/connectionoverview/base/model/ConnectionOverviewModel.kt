package velrato.android.virtuagym.presentation.screen.connectionoverview.base.model

import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.presentation.screen.connectionoverview.device.model.BluetoothDeviceConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.device.model.ConnectionDeviceOverviewModel
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.model.ExternalConnectionOverviewModel
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.model.UserConnectionListItem
import javax.inject.Inject

/**
 * The user's devices and connections as rows, from the device and the external connection
 * overviews. Every call builds the rows anew, so they show the current state.
 */
class ConnectionOverviewModel @Inject constructor() {

    @Inject
    lateinit var deviceOverviewModel: ConnectionDeviceOverviewModel

    @Inject
    lateinit var externalConnectionOverviewModel: ExternalConnectionOverviewModel

    fun getHeartRateItems(): List<BluetoothDeviceConnectionListItem> = deviceOverviewModel.getHeartRateItems()

    fun getScaleItems(): List<BluetoothDeviceConnectionListItem> = deviceOverviewModel.getScaleItems()

    fun getExternalConnectionItems(): List<ConnectionListItem> = externalConnectionOverviewModel.getItems()

    /** The devices the user can pair here, whether paired or not. */
    val connectionDefinitions: List<BluetoothDeviceConnectionListItem>
        get() = getHeartRateItems() + getScaleItems()

    /** The paired devices. */
    val activeDevices: List<BluetoothDeviceConnectionListItem>
        get() = connectionDefinitions.filter { it.isEnabled }

    val connections: List<ConnectionListItem>
        get() = getExternalConnectionItems()

    /** Whether there is anything to connect at all. */
    val isEnabled: Boolean
        get() = connectionDefinitions.isNotEmpty() || connections.isNotEmpty()

    fun isHealthConnectConnected(): Boolean = externalConnectionOverviewModel.healthConnect.isConnectionEnabled

    fun getConnectedDevices(): List<ConnectionListItem> = activeDevices

    /** Connected apps on this phone (Health Connect, Google Fit). */
    fun getConnectedApps(): List<ConnectionListItem> = connections.filter { it.isEnabled && it !is UserConnectionListItem }

    /** Connected services kept by the server for the user. */
    fun getConnectedServices(): List<ConnectionListItem> = connections.filter { it.isEnabled && it is UserConnectionListItem }

    /** Whether the user is enrolled at a club. */
    fun hasClubEnrollments(): Boolean = UserDetails.isClubMember()
}
