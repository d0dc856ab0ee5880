/*
 * A list row for one outside app, named by the caller. A mutable ConnectionState, which the
 * presenter sets, decides whether the row counts as enabled. The icon, subtitle, button label and
 * view type are fixed resources.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.model

import velrato.android.features.connections.domain.model.userconnection.UserConnection
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewAdapter
import velrato.android.virtuagym.pro.gymnasium.R

/** A row of an outside app the server connects the user to; its state follows the loaded connections. */
class UserConnectionListItem(val app: UserConnection.App, private val name: String) : ConnectionListItem() {

    enum class ConnectionState {
        LOADING, ERROR, CONNECT, CONNECTED
    }

    /**
     * Starts as LOADING, so a new row is not enabled until a caller moves it to CONNECTED.
     * UserConnectionOverviewPresenter.disconnect sets it back to LOADING before its request.
     */
    var state = ConnectionState.LOADING

    /** The connect button's label. */
    val textResId: Int
        get() = R.string.connect

    /**
     * The name is passed in by the caller, not read from resources as in the Google Fit and Health
     * Connect rows.
     */
    override fun getName(): String = name

    override fun getImageResId(): Int = R.drawable.ic_bluetooth_device

    override fun getSubtitleResId(): Int = R.string.user_connection_subtitle

    /**
     * Only CONNECTED counts as enabled; LOADING, ERROR and CONNECT all return false.
     */
    override fun isEnabled(): Boolean = state == ConnectionState.CONNECTED

    override fun getViewType(): Int = ConnectionOverviewAdapter.ListItemType.USER_CONNECTION_ITEM
}
