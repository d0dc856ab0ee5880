/*
 * Drives the connection overview screen. startPresenting subscribes two bus events that rebuild
 * the list, builds the first list, reconciles the Health Connect state in a coroutine and tracks
 * the screen. refreshItems picks the items for the first selected filter, sets each user
 * connection item's state from userConnectionOverviewPresenter, and hands a copy to the view. view
 * and filterItems are lateinit and read by refreshItems, so both must be assigned before
 * startPresenting is called. The Health Connect button handlers write the same manual-disable
 * setting that startPresenting reads.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.presenter

import androidx.annotation.StringRes
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.operation.DeleteAllActivitiesByExternalOrigin
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.RxBus
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.features.connections.domain.model.healthconnect.HealthConnect
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectPermissionInteractor
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoServiceBus
import velrato.android.features.devices.presentation.widget.bleScanner.BLEDeviceScannerDialog
import velrato.android.features.devices.presentation.widget.bleScanner.OnyxSeDeviceScannerDialog
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListFilterItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListSupportedDevicesItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel
import velrato.android.virtuagym.presentation.screen.connectionoverview.device.NeoHealthBus
import velrato.android.virtuagym.presentation.screen.connectionoverview.device.presenter.NeoHealthConnectionOverviewPresenter
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.model.UserConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.presenter.GoogleFitConnectionOverviewPresenter
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.presenter.UserConnectionOverviewPresenter
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ConnectionOverviewPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var neoHealthConnectionOverviewPresenter: NeoHealthConnectionOverviewPresenter

    @Inject
    lateinit var neoHealthGoServiceBus: NeoHealthGoServiceBus

    @Inject
    lateinit var neoHealthBus: NeoHealthBus

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    @Inject
    lateinit var healthConnect: HealthConnect

    @Inject
    lateinit var healthConnectPermissionInteractor: HealthConnectPermissionInteractor

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    /**
     * Must be assigned before startPresenting or refreshItems, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View

    // Available filters; the selected one decides which items are shown
    lateinit var filterItems: ArrayList<ConnectionListFilterItem>

    @Inject
    lateinit var model: ConnectionOverviewModel

    @Inject
    lateinit var googleFitConnectionOverviewPresenter: GoogleFitConnectionOverviewPresenter

    @Inject
    lateinit var userConnectionOverviewPresenter: UserConnectionOverviewPresenter

    /**
     * Holds the bus subscriptions made in startPresenting, and each call to startPresenting adds
     * two more.
     */
    val subscriptions = CompositeSubscription()

    fun startPresenting() {
        // Both refresh actions call refreshItems whatever their index, so a cancelled scanner
        // dialog and an emptied packet queue both rebuild the list.
        subscriptions.add(RxBus.subscribe(neoHealthBus.scannerDialogCancelledObservable, ConnectionOverviewRefreshAction(this, 1)))
        subscriptions.add(RxBus.subscribe(neoHealthGoServiceBus.sNeoHealthGoPacketQueueEmptyObservable, ConnectionOverviewRefreshAction(this, 0)))

        // Show connection items for the initial view
        refreshItems()

        // The checks run in the presenter's coroutine scope because the view's
        // setHealthConnectEnabled is a suspend function.
        scope.launch {
            val wasHealthConnectConnected = healthConnect.isConnected()
            val hasHealthConnectPermission = healthConnectPermissionInteractor.hasAnyMandatoryPermission()
            // Defaults to false when the setting was never written, and
            // onHealthConnectConnectButtonClicked resets it to false.
            val isHealthConnectDisabledManually = ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase.Companion, "health_connect.is_disabled_manually", false)

            // Three outcomes: connected without permission disables Health Connect; not connected,
            // with permission and not manually disabled, syncs it; anything else does nothing,
            // e.g. not connected, permission granted, manual flag true leaves it off.
            if (wasHealthConnectConnected && !hasHealthConnectPermission) {
                // The permission is gone, so Health Connect is disabled too.
                view.setHealthConnectEnabled(false)
            } else if (!wasHealthConnectConnected && hasHealthConnectPermission && !isHealthConnectDisabledManually) {
                view.syncHealthConnect()
            }
        }

        if (!clubFeatures.isGoogleFitEnabled) {
            googleFitConnectionOverviewPresenter.googleFitInteractor.googleFitClient.connect()
            googleFitConnectionOverviewPresenter.googleFitInteractor.googleFit.refreshState()
        }

        analyticsInteractor.trackScreen(AnalyticsScreen.CONNECTION_OVERVIEW)
    }

    fun refreshItems() {
        // Only the first selected filter counts, in filterItems order. If no item is selected the
        // result is null, which maps to an empty list.
        val items: List<ListItem> = when (filterItems.firstOrNull { it.selected }?.filter) {
            ConnectionListFilterItem.ConnectionFilter.HEART_RATE_MONITORS -> {
                // Copied into a new ArrayList so the add below does not modify the list the model
                // returned.
                val items = ArrayList<ListItem>(model.getHeartRateItems())
                val deviceOverviewModel = model.deviceOverviewModel
                // The supported-devices item is appended after the heart rate items when at least
                // one of the four devices reports isSupported.
                if (listOf(
                        deviceOverviewModel.polarDevice,
                        deviceOverviewModel.garminDevice,
                        deviceOverviewModel.myzoneDevice,
                        deviceOverviewModel.otherOpenBluetoothDevice
                    ).any { it.isSupported() }
                ) {
                    items.add(ConnectionListSupportedDevicesItem())
                }
                items
            }
            ConnectionListFilterItem.ConnectionFilter.SCALES -> {
                model.getScaleItems()
            }
            ConnectionListFilterItem.ConnectionFilter.EXTERNAL_CONNECTIONS -> {
                model.getExternalConnectionItems()
            }
            null -> {
                emptyList()
            }
        }

        // Mutates the items in place. A connection found for the app gives CONNECTED if active,
        // otherwise CONNECT. No connection gives ERROR if the app is in errorApps, otherwise
        // LOADING.
        items.filterIsInstance<UserConnectionListItem>().forEach { listItem ->
            val connection = userConnectionOverviewPresenter.connections.find { it.app == listItem.app }
            if (connection != null) {
                if (connection.isActive) {
                    listItem.state = UserConnectionListItem.ConnectionState.CONNECTED
                } else {
                    listItem.state = UserConnectionListItem.ConnectionState.CONNECT
                }
            } else {
                if (userConnectionOverviewPresenter.errorApps.contains(listItem.app)) {
                    listItem.state = UserConnectionListItem.ConnectionState.ERROR
                } else {
                    listItem.state = UserConnectionListItem.ConnectionState.LOADING
                }
            }
        }
        // Wrapped in a new ArrayList because showItems requires an ArrayList and the when branches
        // return plain List values.
        view.showItems(ArrayList(items))
    }

    fun onHealthConnectConnectButtonClicked() {
        // Connected: the Health Connect install prompt is shown. Not connected: the manual-disable
        // flag is cleared first, so the next start check can sync Health Connect again.
        if (model.isHealthConnectConnected()) {
            view.showHealthConnectInstallPrompt()
        } else {
            // The setting is cleared before the permission request is shown, inside the coroutine
            // because showHealthConnectPermissionRequest is a suspend function.
            scope.launch {
                ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase.Companion, "health_connect.is_disabled_manually", false)
                view.showHealthConnectPermissionRequest()
            }
        }
    }

    /**
     * Keeps existing Health Connect data and only re-enables the connection.
     */
    fun onHealthConnectKeepDataButtonClicked() {
        scope.launch {
            view.setHealthConnectEnabled(true)
        }
    }

    /**
     * Deletes every activity whose external origin is Health Connect, and only re-enables the
     * connection after execute returns.
     */
    fun onHealthConnectRemoveDataButtonClicked() {
        scope.launch {
            DeleteAllActivitiesByExternalOrigin(ExternalOrigin.HEALTH_CONNECT).execute()
            view.setHealthConnectEnabled(true)
        }
    }

    /**
     * Implemented by the screen. Its two suspend methods are called only from scope.launch blocks
     * in this presenter.
     */
    interface View {
        fun refreshItems()
        fun updateFilters(filters: List<ConnectionListFilterItem>)
        fun getSelectedFilter(): ConnectionListFilterItem.ConnectionFilter?
        fun showItems(items: ArrayList<ListItem>)
        fun syncHealthConnect()
        fun showHealthConnectInstallPrompt()
        suspend fun showHealthConnectPermissionRequest()
        suspend fun setHealthConnectEnabled(enabled: Boolean)
        fun showLocationPermissionDialog()
        fun showBleScannerDialog(dialog: BLEDeviceScannerDialog)
        fun showOnyxScannerDialog(dialog: OnyxSeDeviceScannerDialog)
        fun showMessage(@StringRes messageRes: Int, titleResId: Int?)
    }
}
