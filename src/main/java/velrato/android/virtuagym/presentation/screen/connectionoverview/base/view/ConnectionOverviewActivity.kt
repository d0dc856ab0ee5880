/*
 * Shows the user's device and external connections (Bluetooth devices, Google Fit, Health Connect
 * and app connections) in one filtered list and routes every row action to the presenter or one of
 * its sub-presenters. onCreate injects dependencies, attaches listeners to the adapter, builds the
 * filter buttons from the model's non-empty categories, selects one and asks the presenter to
 * refresh. The presenter calls back through the View methods to show items, dialogs and Health
 * Connect permission requests. The presenter's subscriptions live from onResume to onPause. Health
 * Connect permission denials are counted in a persisted setting, and once that count reaches a
 * limit the system settings screen opens instead of the permission dialog.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.VelratoAppBase
import velrato.android.common.extensions.makeInvisible
import velrato.android.common.extensions.setAppropriateBottomNavigationSpace
import velrato.android.common.extensions.setAppropriateColorScheme
import velrato.android.common.extensions.setAppropriateFadingEdgeLengthForToolbar
import velrato.android.common.extensions.setDebouncedOnClickListener
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.common.presentation.widget.tabbutton.BrandAwareFilledSelectionButton
import velrato.android.features.connections.domain.model.googlefit.GoogleFit
import velrato.android.features.connections.domain.model.healthconnect.HealthConnect
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectPermissionInteractor
import velrato.android.features.devices.presentation.widget.bleScanner.BLEDeviceScannerDialog
import velrato.android.features.devices.presentation.widget.bleScanner.OnyxSeDeviceScannerDialog
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListFilterItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter
import velrato.android.virtuagym.presentation.screen.connectionoverview.device.model.BluetoothDeviceConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.model.UserConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.view.GoogleFitConnectionItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.view.HealthConnectConnectionItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.view.UserConnectionItemDelegateAdapter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityConnectionOverviewBinding
import javax.inject.Inject

/**
 * Implements the presenter's View so that the main presenter and its neoHealth, Google Fit and
 * user-connection sub-presenters can all call back into this screen; onCreate assigns it as the
 * view of each.
 */
class ConnectionOverviewActivity :
    BaseActivity(),
    ConnectionOverviewPresenter.View {

    /**
     * All injected fields are filled by Injector in onCreate, so reading any of them before that
     * call throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var healthConnect: HealthConnect
    @Inject
    lateinit var googleFit: GoogleFit
    @Inject
    lateinit var presenter: ConnectionOverviewPresenter
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var adapter: ConnectionOverviewAdapter
    @Inject
    lateinit var externalActionHandler: ExternalActionHandler
    @Inject
    lateinit var healthConnectPermissionInteractor: HealthConnectPermissionInteractor

    /**
     * Thread-unsafe lazy is enough because the binding is only touched on the main thread; the
     * first access inside setContentView inflates it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityConnectionOverviewBinding.inflate(layoutInflater)
    }

    /**
     * Read once from the extra written by createIntent; it is null when the caller passed no
     * filter, and a value of another type would fail the cast.
     */
    private val preselectedConnectionFilter by lazy {
        @Suppress("DEPRECATION")
        intent.getSerializableExtra(ARG_PRESELECTED_FILTER) as ConnectionListFilterItem.ConnectionFilter?
    }
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED; the callback receives the set of permissions actually granted.
     */
    private val permissionLauncher = registerForActivityResult(
        PermissionController.createRequestPermissionResultContract()
    ) { granted ->
        val healthConnectPermissions = HealthConnectPermissionInteractor.Companion.HealthConnectPermissions
            .values().map { it.permission }
        // A partial grant counts as success: if the user allows just one of the requested Health
        // Connect permissions, a sync and list refresh still run.
        if (granted.any { it in healthConnectPermissions }) {
            healthConnect.sync()
            presenter.refreshItems()
        } else {
            // Any result with no Health Connect permission, including an empty set, increments the
            // persisted denial counter; for example 0 becomes 1, and at 2 the next request opens
            // settings instead of this launcher.
            val deniedAmount =
                VelratoAppBase.getSettings().getIntSetting("health_connect.permission_denied_amount", 0)
            VelratoAppBase.getSettings()
                .setIntSetting(
                    deniedAmount + 1,
                    "health_connect.permission_denied_amount",
                )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is set before injection because the binding does not depend on injected
        // objects.
        setContentView(binding.root)

        // Injection must come before every use of presenter, adapter or dialogFactory below.
        Injector.getActivityComponent(this).inject(this)

        setSupportActionBar(binding.toolbar)
        // The non-null assertion holds because setSupportActionBar was given the toolbar on the
        // previous line.
        supportActionBar!!.setTitle(R.string.my_devices)
        displayBackArrow(binding.toolbar)
        binding.toolbar.setAppropriateColorScheme()
        binding.connectionList.setAppropriateFadingEdgeLengthForToolbar(binding.toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        // Rows are spaced by the content_spacing dimension truncated to whole pixels, and no gap
        // is added after the last row.
        with(binding.connectionList) {
            layoutManager = LinearLayoutManager(this@ConnectionOverviewActivity)
            addItemDecoration(
                VerticalSpaceItemDecoration(
                    verticalSpaceHeight = this@ConnectionOverviewActivity.resources
                        .getDimension(R.dimen.content_spacing).toInt(),
                    shouldSpaceLastElement = false,
                ),
            )
        }

        // Each device callback acts only on Bluetooth device rows; any other item type passed in
        // is ignored.
        adapter.deviceItemListener =
            object : ConnectionDeviceItemDelegateAdapter.Listener {
                override fun onConnectClicked(item: ConnectionListItem) {
                    val overviewPresenter = presenter
                    if (item is BluetoothDeviceConnectionListItem) {
                        overviewPresenter.neoHealthConnectionOverviewPresenter.onDeviceSelected(item.device)
                    }
                }

                override fun onDisconnectClicked(item: ConnectionListItem) {
                    val overviewPresenter = presenter
                    if (item is BluetoothDeviceConnectionListItem) {
                        overviewPresenter.neoHealthConnectionOverviewPresenter.onDeviceSelected(item.device)
                    }
                }

                override fun onSettingsClicked(item: ConnectionListItem) {
                    val overviewPresenter = presenter
                    if (item is BluetoothDeviceConnectionListItem) {
                        val neoHealthPresenter = overviewPresenter.neoHealthConnectionOverviewPresenter
                        // The device identifier is asserted non-null, so a device without one
                        // throws here.
                        neoHealthPresenter.navigatorNeoHealth.navigateToDeviceSettings(item.device.getIdentifier()!!)
                    }
                }

                override fun onPrimaryButtonClicked(item: ConnectionListItem) {
                    val overviewPresenter = presenter
                    if (item is BluetoothDeviceConnectionListItem) {
                        val device = item.device
                        // Connecting needs at least one supported connection type
                        if (!device.supportsBle() && !device.supportsBluetoothClassic()) {
                            overviewPresenter.view.showMessage(
                                R.string.error_need_ble_support_to_connect,
                                R.string.unable_to_connect,
                            )
                            overviewPresenter.refreshItems()
                        } else {
                            overviewPresenter.neoHealthConnectionOverviewPresenter.connect(item)
                            overviewPresenter.refreshItems()
                        }
                    }
                }
            }

        adapter.googleFitItemListener =
            object : GoogleFitConnectionItemDelegateAdapter.Listener {
                override fun onEnableGoogleFitClicked() {
                    // The act-as-user developer setting is checked first, then the conflict with
                    // Health Connect, so only one message shows and enabling happens only when
                    // both checks pass.
                    val actAsUser = VelratoAppBase.getSettings().getBooleanSetting("dev.act_as_user", false)
                    if (actAsUser) {
                        showMessage(R.string.connection_act_as_user_warning, null)
                    } else if (healthConnect.isConnected()) {
                        showMessage(R.string.google_fit_health_connect_conflict, null)
                    } else {
                        presenter.googleFitConnectionOverviewPresenter.enableGoogleFit()
                    }
                }

                // The client is disconnected before the stored state is marked disconnected, and
                // the refresh afterwards redraws the row from that new state.
                override fun onDisableGoogleFitClicked() {
                    val overviewPresenter = presenter
                    val googleFitInteractor = overviewPresenter.googleFitConnectionOverviewPresenter.googleFitInteractor
                    googleFitInteractor.googleFitClient.disconnect()
                    googleFitInteractor.googleFit.setDisconnected()
                    overviewPresenter.refreshItems()
                }

                override fun onDismissGoogleFitTip() {
                    val googleFitInteractor = presenter.googleFitConnectionOverviewPresenter.googleFitInteractor
                    // Only the stored flag changes; no refresh is requested here.
                    googleFitInteractor.googleFit.setTipEnabled(false)
                }
            }

        adapter.healthConnectItemListener =
            object : HealthConnectConnectionItemDelegateAdapter.Listener {
                override fun onConnectHealthConnectClicked() {
                    val actAsUser = VelratoAppBase.getSettings().getBooleanSetting("dev.act_as_user", false)
                    if (actAsUser) {
                        showMessage(R.string.connection_act_as_user_warning, null)
                    } else if (googleFit.isConnected()) {
                        showMessage(R.string.google_fit_health_connect_conflict_please_disconnect, null)
                    } else {
                        presenter.onHealthConnectConnectButtonClicked()
                    }
                }

                override fun onHealthConnectDataDialogRequested() {
                    // The Ok button is labelled keep and the Cancel button remove, so
                    // onCancelClicked is the removal path; both dismiss the dialog after notifying
                    // the presenter.
                    dialogFactory.createPromptDialog(
                        titleId = R.string.health_connect_data_prompt_title,
                        descriptionId = R.string.health_connect_data_prompt,
                        okButtonTextId = R.string.health_connect_data_prompt_keep,
                        cancelButtonTextId = R.string.health_connect_data_prompt_remove
                    ).apply {
                        listener = object : OkCancelDialog.Listener {
                            override fun onCancelClicked(dialog: Dialog?) {
                                presenter.onHealthConnectRemoveDataButtonClicked()
                                dialog?.dismiss()
                            }

                            override fun onOkClicked(dialog: Dialog?) {
                                presenter.onHealthConnectKeepDataButtonClicked()
                                dialog?.dismiss()
                            }
                        }
                    }.show()
                }
            }

        adapter.userConnectionItemListener =
            object : UserConnectionItemDelegateAdapter.Listener {
                override fun onConnectClick(item: UserConnectionListItem) {
                    val userConnectionPresenter = presenter.userConnectionOverviewPresenter
                    // Matches the clicked row to a loaded connection by app; if none matches or it
                    // has no activation redirect URI, the click does nothing.
                    val connection = userConnectionPresenter.connections
                        .firstOrNull { it.app == item.app }
                    val url = connection?.activationRedirectUri
                    if (url != null) {
                        // The redirect URI is wrapped into an autologin URL before being opened
                        // with the row's name.
                        userConnectionPresenter.navigator.openWebPage(
                            userConnectionPresenter.autologinUrlGenerator.buildAutologinUrl(url),
                            item.name,
                            false,
                        )
                    }
                }

                override fun onDisconnectClick(item: UserConnectionListItem) {
                    presenter.userConnectionOverviewPresenter.disconnect(item)
                }
            }

        adapter.supportedDevicesItemListener =
            object : ConnectionSupportedDevicesItemDelegateAdapter.Listener {
                override fun onSupportedDevicesClicked() {
                    // The link comes from a string resource, so it can differ per locale or build
                    // flavour.
                    val url = resources.getString(R.string.supported_devices_url)
                    externalActionHandler.handleLinkUrlAction(url)
                }
            }

        // The adapter is attached only after all listeners are set, so the first bound rows
        // already have them.
        binding.connectionList.adapter = adapter
        binding.connectionList.setAppropriateBottomNavigationSpace()
        binding.connectionList.setAppropriateFadingEdgeLengthForToolbar(binding.toolbar)
        // The fading edge is applied a second time, here against the filter bar.
        binding.connectionList.setAppropriateFadingEdgeLengthForToolbar(binding.filterBar)

        // The view must be set before the steps below, which call presenter.view.getSelectedFilter
        // and presenter.view.updateFilters.
        presenter.view = this
        val model = presenter.model
        // Only categories with items get a filter, always in the order heart rate, scales,
        // external; for example with no heart-rate items but some scales and external connections
        // the list is [SCALES, EXTERNAL_CONNECTIONS].
        val filterItemList = ArrayList<ConnectionListFilterItem>()
        if (model.getHeartRateItems().isNotEmpty()) {
            filterItemList.add(ConnectionListFilterItem(ConnectionListFilterItem.ConnectionFilter.HEART_RATE_MONITORS))
        }
        if (model.getScaleItems().isNotEmpty()) {
            filterItemList.add(ConnectionListFilterItem(ConnectionListFilterItem.ConnectionFilter.SCALES))
        }
        if (model.getExternalConnectionItems().isNotEmpty()) {
            filterItemList.add(ConnectionListFilterItem(ConnectionListFilterItem.ConnectionFilter.EXTERNAL_CONNECTIONS))
        }
        presenter.filterItems = filterItemList
        if (presenter.filterItems.isNotEmpty()) {
            // Without a selection, select the preselected filter or else the first one
            if (presenter.filterItems.none { it.selected }) {
                val preselectedFilter = presenter.view.getSelectedFilter()
                val selectedItem = if (preselectedFilter != null) {
                    presenter.filterItems.firstOrNull { it.filter == preselectedFilter }
                } else {
                    null
                }
                (selectedItem ?: presenter.filterItems.first()).selected = true
            }
        }
        // Called even with an empty list, in which case updateFilters hides the filter bar.
        presenter.view.updateFilters(presenter.filterItems)
        presenter.refreshItems()
        // Each sub-presenter gets this activity as its view before loadConnections runs, so its
        // callbacks have a target.
        presenter.neoHealthConnectionOverviewPresenter.view = this
        presenter.googleFitConnectionOverviewPresenter.view = this
        val userConnectionPresenter = presenter.userConnectionOverviewPresenter
        userConnectionPresenter.view = this
        userConnectionPresenter.loadConnections()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val overviewPresenter = presenter
        val googleFitInteractor = overviewPresenter.googleFitConnectionOverviewPresenter.googleFitInteractor
        // Request code 26 is handled only while Google Fit is available; RESULT_CANCELED
        // disconnects, and any other result code enables the connection.
        if (googleFitInteractor.googleFit.isAvailable && requestCode == 26) {
            if (resultCode == Activity.RESULT_CANCELED) {
                googleFitInteractor.googleFitClient.disconnect()
                googleFitInteractor.googleFit.setDisconnected()
                // The interactor's listener is nullable, so the notification is skipped when none
                // is set.
                googleFitInteractor.listener?.onDisabled()
            } else {
                googleFitInteractor.googleFit.setConnectionEnabled(true)
                googleFitInteractor.listener?.onEnabled()
            }
        }

        val userConnectionPresenter = overviewPresenter.userConnectionOverviewPresenter
        // Request code 38 reloads connections only on RESULT_OK; other results leave the list
        // unchanged.
        if (requestCode == 38 && resultCode == Activity.RESULT_OK) {
            userConnectionPresenter.loadConnections()
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, which clears the presenter's subscriptions, so presenting restarts
        // on every resume.
        presenter.startPresenting()
    }

    override fun onPause() {
        super.onPause()
        val overviewPresenter = presenter
        overviewPresenter.subscriptions.clear()
    }

    override fun showMessage(messageResId: Int, titleResId: Int?) {
        dialogFactory.createMessageDialog(messageResId, titleResId).show()
    }

    /**
     * RESULT_OK is returned with the original intent on every finish, including back navigation,
     * so the caller always sees success.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK, intent)
        super.finish()
        // The exit transition is set right after super.finish so it replaces the default close
        // animation.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun showItems(items: ArrayList<ListItem>) {
        adapter.submitItems(items)
    }

    /**
     * With zero or one filter the bar is hidden instead of showing a single button.
     */
    override fun updateFilters(filterItems: List<ConnectionListFilterItem>) {
        if (filterItems.size > 1) {
            // All buttons are rebuilt on every call; clearing first keeps repeated calls from
            // stacking duplicates.
            binding.filterButtonContainer.removeAllViews()
            for (filterItem in filterItems) {
                val button = BrandAwareFilledSelectionButton(this)
                binding.filterButtonContainer.addView(button)
                button.setText(filterItem.filter.displayResId)

                // Clicks within 1000 ms are debounced; a click marks exactly the clicked filter
                // selected, refreshes, then calls updateFilters again, which rebuilds the buttons
                // with the new selection.
                setDebouncedOnClickListener(1000, button) {
                    val overviewPresenter = presenter
                    for (item in overviewPresenter.filterItems) {
                        item.selected = item.filter == filterItem.filter
                    }
                    overviewPresenter.refreshItems()
                    overviewPresenter.view.updateFilters(overviewPresenter.filterItems)
                }

                if (filterItem.selected) {
                    button.selected = true
                    // The selection styling is applied only when the button is visible.
                    if (button.isVisible) {
                        button.updateSelection()
                    }
                } else {
                    button.selected = false
                    if (button.isVisible) {
                        button.updateSelection()
                    }
                }
            }
        } else {
            binding.filterBar.makeInvisible()
        }
    }

    /**
     * Returns the filter passed in the intent, not the filter currently selected on screen.
     */
    override fun getSelectedFilter(): ConnectionListFilterItem.ConnectionFilter? = preselectedConnectionFilter

    override fun showBleScannerDialog(dialog: BLEDeviceScannerDialog) {
        dialog.show()
    }

    override fun showOnyxScannerDialog(dialog: OnyxSeDeviceScannerDialog) {
        dialog.show()
    }

    override suspend fun setHealthConnectEnabled(enabled: Boolean) {
        // Enabling turns the connection on, while disabling revokes the permissions; either way
        // the list is refreshed afterwards.
        if (enabled) healthConnect.enableConnection() else healthConnectPermissionInteractor.revokePermissions(false)
        presenter.refreshItems()
    }

    override suspend fun showHealthConnectPermissionRequest() {
        // When every permission is already granted, no request is shown and a sync runs directly.
        if (!healthConnectPermissionInteractor.hasAllPermissions()) {
            val permissions = HealthConnectPermissionInteractor.Companion.HealthConnectPermissions.values()
                .map { it.permission }
            val deniedAmount =
                VelratoAppBase.getSettings().getIntSetting("health_connect.permission_denied_amount", 0)
            // With MAX_HC_DENIED_AMOUNT of 2, counts 0 and 1 still show the system dialog; from 2
            // on, the settings screen opens.
            if (deniedAmount < MAX_HC_DENIED_AMOUNT) {
                permissionLauncher.launch(permissions.toSet())
            } else {
                // After repeated denials the permissions can only be granted from the settings screen
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    Intent("android.health.connect.action.MANAGE_HEALTH_PERMISSIONS")
                        .putExtra(Intent.EXTRA_PACKAGE_NAME, "velrato.android.virtuagym.pro.gymnasium")
                } else {
                    Intent(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS)
                }
                startActivity(intent)
            }
        } else {
            healthConnect.sync()
            presenter.refreshItems()
        }
    }

    /**
     * Same sync-and-refresh as the grant path of permissionLauncher.
     */
    override fun syncHealthConnect() {
        healthConnect.sync()
        presenter.refreshItems()
    }

    override fun showHealthConnectInstallPrompt() {
        dialogFactory.createPromptDialog(
            titleId = null,
            descriptionId = R.string.health_connect_install_app_message,
            okButtonTextId = R.string.install_now,
            cancelButtonTextId = R.string.cancel
        ).apply {
            listener = object : OkCancelDialog.Listener {
                override fun onCancelClicked(dialog: Dialog?) {
                    // Cancel calls cancel, not dismiss, so the dialog's cancel handling runs
                    // rather than only closing it.
                    dialog?.cancel()
                }

                override fun onOkClicked(dialog: Dialog?) {
                    // The dialog is dismissed before the store listing for the Health Connect app
                    // opens.
                    dialog?.dismiss()
                    presenter.externalActionHandler.openGooglePlayLink("com.google.android.apps.healthdata")
                }
            }
        }.show()
    }

    override fun refreshItems() {
        presenter.refreshItems()
    }

    override fun showLocationPermissionDialog() {
        dialogFactory.createTitledDialog(R.string.enable_location, R.string.request_location_permission).show()
    }

    companion object {
        private const val ARG_PRESELECTED_FILTER = "preselected_filter"
        /**
         * Number of recorded permission denials after which showHealthConnectPermissionRequest
         * stops showing the system dialog.
         */
        private const val MAX_HC_DENIED_AMOUNT = 2

        /**
         * A null filter is still written as an extra; reading it back gives null, so the first
         * available filter ends up selected.
         */
        fun createIntent(activity: Activity, preselectedFilter: ConnectionListFilterItem.ConnectionFilter?) =
            Intent(activity, ConnectionOverviewActivity::class.java).apply {
                putExtra(ARG_PRESELECTED_FILTER, preselectedFilter)
            }
    }
}
