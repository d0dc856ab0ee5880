/*
 * Adapts a HealthConnect model to a row of the connection overview list. The name comes from the
 * model's resourceRetriever, and the enabled flag and last sync time are read from the model each
 * time they are asked for. The icon, subtitle and view type are fixed resources.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.features.connections.domain.model.healthconnect.HealthConnect
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewAdapter
import velrato.android.virtuagym.pro.gymnasium.R

/** The Health Connect row; it is enabled while the connection is turned on. */
class HealthConnectConnectionListItem(val healthConnect: HealthConnect) : ConnectionListItem() {

    override fun getName(): String = healthConnect.resourceRetriever.getString(R.string.health_connect)

    override fun getImageResId(): Int = R.drawable.ic_health_connect

    override fun getSubtitleResId(): Int = R.string.health_connect_subtitle

    /**
     * Reads the model's current flag on each call; the turned-on setting is what counts here, not
     * a separate connected check as in the Google Fit row.
     */
    override fun isEnabled(): Boolean = healthConnect.isConnectionEnabled

    /**
     * Of the list items in this document, only this one supplies a last sync time.
     */
    override fun getLastSyncTimestamp(): Timestamp = healthConnect.lastSyncTimestamp

    override fun getViewType(): Int = ConnectionOverviewAdapter.ListItemType.HEALTH_CONNECT_ITEM
}
