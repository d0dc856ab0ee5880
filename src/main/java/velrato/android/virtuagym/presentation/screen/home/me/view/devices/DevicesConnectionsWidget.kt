/*
 * Shows a card listing the user's enabled connections followed by active Bluetooth devices, and
 * below it at most one promo chosen from the presenter's model. setupViews injects the presenter.
 * onShown inflates the layout, builds the list and adapter, and registers this widget as the
 * presenter's view. onUpdate then reads the model and calls the view methods back on this same
 * object through presenter.view. onShown must therefore run before onUpdate, because binding,
 * adapter and presenter.view are lateinit and would throw if read earlier.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.devices

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.tap
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListFilterItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity
import velrato.android.virtuagym.presentation.screen.connectionoverview.device.model.BluetoothDeviceConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.model.HealthConnectConnectionListItem
import velrato.android.virtuagym.presentation.screen.home.me.view.devices.list.ActiveConnectionsAdapter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.WidgetDevicesConnectionsBinding
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class DevicesConnectionsWidget : ContentBaseWidget, DevicesConnectionsWidgetPresenter.View {
    @Inject
    lateinit var presenter: DevicesConnectionsWidgetPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    private lateinit var binding: WidgetDevicesConnectionsBinding
    private lateinit var adapter: ActiveConnectionsAdapter

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun setupViews() {
        // Fills presenter and dialogFactory; every later method reads presenter, so this has to
        // run first.
        Injector.viewComponent(this).inject(this)
    }

    override fun onShown() {
        setTitle(resources.getString(R.string.my_devices))
        // Inflated without a parent; setContentView below attaches it to the widget.
        binding = WidgetDevicesConnectionsBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // The "Show all" action opens the connection overview at the external connections filter.
        setTopActionText(resources.getString(R.string.show_all)) {
            val navigator = presenter.navigator
            navigator.startActivity(
                ConnectionOverviewActivity.createIntent(
                    navigator.getActivity(),
                    ConnectionListFilterItem.ConnectionFilter.EXTERNAL_CONNECTIONS
                ),
                ActivityTransition.PUSH_IN_FROM_RIGHT
            )
        }

        resetPadding()

        binding.list.layoutManager = LinearLayoutManager(context)
        val itemSpacingDimen =
            resources.getDimensionPixelSize(R.dimen.navigation_item_spacing)
        val spaceItemDecoration =
            VerticalSpaceItemDecoration(itemSpacingDimen, marginTop = false)
        binding.list.addItemDecoration(spaceItemDecoration)
        adapter = ActiveConnectionsAdapter(object : ActiveConnectionsAdapter.Listener {
            override fun onConnectionClicked(connectionListItem: ConnectionListItem) {
                // A Bluetooth device row opens the details for its device. Any other row, for
                // example a Health Connect item, opens the overview at the external connections
                // filter.
                if (connectionListItem is BluetoothDeviceConnectionListItem) {
                    presenter.navigator.openDeviceDetails(connectionListItem.device)
                } else {
                    val navigator = presenter.navigator
                    navigator.startActivity(
                        ConnectionOverviewActivity.createIntent(
                            navigator.getActivity(),
                            ConnectionListFilterItem.ConnectionFilter.EXTERNAL_CONNECTIONS
                        ),
                        ActivityTransition.PUSH_IN_FROM_RIGHT
                    )
                }
            }
        })
        binding.list.adapter = adapter

        // Registered last, after binding and adapter exist, because onUpdate calls every view
        // method through presenter.view.
        presenter.view = this
    }

    override fun isContentEnabled(): Boolean = true

    override fun onUpdate() {
        // A disabled model hides the whole widget and leaves the list and promos as they were.
        if (!presenter.model.isEnabled) {
            presenter.view.hide()
            return
        }

        presenter.view.show()

        val bluetoothDevices = presenter.model.activeDevices
        val activeConnections = presenter.model.connections
        // Disabled connections are dropped and devices are appended after the connections. For
        // example, 3 connections with 1 enabled plus 2 devices give a list of 3 rows, with the
        // devices last.
        val enabledActiveConnections = activeConnections.filter { it.isEnabled }
        val allConnections = ArrayList<ConnectionListItem>().apply {
            addAll(enabledActiveConnections)
            addAll(bluetoothDevices)
        }
        presenter.view.setConnections(allConnections)
        // Every promo is cleared on each update, so one shown earlier does not stay when the model
        // changes.
        presenter.view.hidePromos()

        // Promos are considered only while no Bluetooth device is active.
        if (bluetoothDevices.isEmpty()) {

            if (enabledActiveConnections.isNotEmpty()) {
                // The spacing appears only when enabled connections fill the card above.
                presenter.view.showPromoSpacing()
            }

            // With no connection definitions, the Health Connect promo shows only if a Health
            // Connect item exists but the first one found is disabled. If there is no such item,
            // nothing is shown.
            if (presenter.model.connectionDefinitions.isEmpty()) {
                val healthConnect =
                    presenter.model.connections.find { it is HealthConnectConnectionListItem }
                if (healthConnect == null || !healthConnect.isEnabled) {
                    if (presenter.model.connections.any { it is HealthConnectConnectionListItem }) {
                        presenter.view.showHealthConnectPromo()
                    }
                }
            } else {
                // With definitions present, the device promo variant depends on whether the user
                // is a coach.
                if (presenter.userDetails.isCoach()) {
                    // Coaching Devices promo
                    presenter.view.showDevicesCoachPromo()
                } else {
                    // Fitness Devices promo
                    presenter.view.showDevicesFitnessPromo()
                }
            }
        }
    }

    override fun showDevicesFitnessPromo() {
        binding.devicesPromoImage.setImageResource(R.drawable.neo_health_wearable_scale_promo)
        binding.devicesPromoSubtitle.setText(R.string.devices_promo_subtitle)
        binding.devicesPromo.visible()

        // The listener is set again on each call. Both device promo variants open the online
        // store.
        binding.devicesPromo.tap {
            presenter.navigator.openOnlineStore()
        }
    }

    override fun showDevicesCoachPromo() {
        binding.devicesPromoImage.setImageResource(R.drawable.neo_health_onyx_se_promo)
        binding.devicesPromoSubtitle.setText(R.string.devices_promo_subtitle_coaching)
        binding.devicesPromo.visible()

        binding.devicesPromo.tap {
            presenter.navigator.openOnlineStore()
        }
    }

    override fun setConnections(connections: ArrayList<ConnectionListItem>) {
        // Every row is redrawn, because the whole list is replaced.
        adapter.items = connections
        adapter.notifyDataSetChanged()
        // An empty list hides the card completely instead of leaving an empty one.
        if (connections.isNotEmpty()) {
            binding.devicesCard.visible()
        } else {
            binding.devicesCard.gone()
        }
    }

    override fun hidePromos() {
        // Resets all three promo views at once, so onUpdate can then turn on at most one.
        binding.promoSpacing.gone()
        binding.devicesPromo.gone()
        binding.healthConnectPromo.gone()
    }

    override fun showPromoSpacing() {
        binding.promoSpacing.visible()
    }

    override fun showHealthConnectPromo() {
        binding.healthConnectPromo.visible()
        // Tapping leads to the same overview and filter as the "Show all" action.
        binding.healthConnectPromo.tap {
            val navigator = presenter.navigator
            navigator.startActivity(
                ConnectionOverviewActivity.createIntent(
                    navigator.getActivity(),
                    ConnectionListFilterItem.ConnectionFilter.EXTERNAL_CONNECTIONS
                ),
                ActivityTransition.PUSH_IN_FROM_RIGHT
            )
        }
    }

    /** Opens the overview of the user's devices and connections at its first filter. */
    override fun onOpenDeviceManager() {
        val navigator = presenter.navigator
        navigator.startActivity(
            ConnectionOverviewActivity.createIntent(navigator.getActivity(), null),
            ActivityTransition.PUSH_IN_FROM_RIGHT
        )
    }

    /**
     * hide and show toggle this whole widget, not just the card.
     */
    override fun hide() {
        gone()
    }

    override fun show() {
        visible()
    }
}
