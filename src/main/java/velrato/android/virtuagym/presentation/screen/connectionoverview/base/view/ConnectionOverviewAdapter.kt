/*
 * Multi-type RecyclerView adapter for the connection overview that holds five injected row
 * delegates and their listeners. When it is attached to a RecyclerView, it gives each delegate its
 * listener and registers the delegate in a SparseArray under a ListItemType key, which
 * getDelegateAdapters exposes to the MultiViewTypeAdapter base. All five listener properties must
 * therefore be assigned before the adapter is set on a RecyclerView.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.view

import android.util.SparseArray

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.view.GoogleFitConnectionItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.view.HealthConnectConnectionItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.view.UserConnectionItemDelegateAdapter

import javax.inject.Inject

class ConnectionOverviewAdapter
@Inject
constructor() : MultiViewTypeAdapter() {

    @Inject
    lateinit var deviceItemDelegate: ConnectionDeviceItemDelegateAdapter

    @Inject
    lateinit var connectionSupportedDevicesItemDelegate: ConnectionSupportedDevicesItemDelegateAdapter

    @Inject
    lateinit var googleFitItemDelegate: GoogleFitConnectionItemDelegateAdapter

    @Inject
    lateinit var healthConnectItemDelegate: HealthConnectConnectionItemDelegateAdapter

    @Inject
    lateinit var userConnectionItemDelegate: UserConnectionItemDelegateAdapter

    // Not injected; callers set these, and onAttachedToRecyclerView throws
    // UninitializedPropertyAccessException if any is still unset.
    lateinit var deviceItemListener: ConnectionDeviceItemDelegateAdapter.Listener
    lateinit var supportedDevicesItemListener: ConnectionSupportedDevicesItemDelegateAdapter.Listener
    lateinit var userConnectionItemListener: UserConnectionItemDelegateAdapter.Listener
    lateinit var googleFitItemListener: GoogleFitConnectionItemDelegateAdapter.Listener
    lateinit var healthConnectItemListener: HealthConnectConnectionItemDelegateAdapter.Listener

    // Empty until onAttachedToRecyclerView fills it; put replaces an existing entry, so attaching
    // again does not duplicate delegates.
    private val viewTypeDelegates = SparseArray<ViewTypeDelegateAdapter>()

    init {
        // Items have no stable ids, so RecyclerView does not match rows by getItemId across data
        // changes.
        setHasStableIds(false)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        deviceItemDelegate.listener = deviceItemListener
        connectionSupportedDevicesItemDelegate.listener = supportedDevicesItemListener
        userConnectionItemDelegate.listener = userConnectionItemListener
        googleFitItemDelegate.listener = googleFitItemListener
        healthConnectItemDelegate.listener = healthConnectItemListener

        viewTypeDelegates.put(ListItemType.DEVICE_ITEM, deviceItemDelegate)
        viewTypeDelegates.put(ListItemType.SUPPORTED_DEVICES_ITEM, connectionSupportedDevicesItemDelegate)
        viewTypeDelegates.put(ListItemType.USER_CONNECTION_ITEM, userConnectionItemDelegate)
        viewTypeDelegates.put(ListItemType.FITNESS_ITEM, googleFitItemDelegate)
        viewTypeDelegates.put(ListItemType.HEALTH_CONNECT_ITEM, healthConnectItemDelegate)
    }

    override fun getDelegateAdapters(): SparseArray<ViewTypeDelegateAdapter> = viewTypeDelegates

    // Keys for viewTypeDelegates; each value must be unique, or a later put would overwrite an
    // earlier delegate.
    object ListItemType {
        const val DEVICE_ITEM = 0
        const val SUPPORTED_DEVICES_ITEM = 1
        const val FITNESS_ITEM = 2
        const val USER_CONNECTION_ITEM = 3
        const val HEALTH_CONNECT_ITEM = 4
    }
}
