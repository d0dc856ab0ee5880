/*
 * Adapts a GoogleFit model to a row of the connection overview list. The name is read through the
 * model's resourceRetriever, while the icon, subtitle and view type are fixed resources. The
 * enabled state is asked of the model on every isEnabled call, so the row follows the model
 * without being rebuilt.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.model

import velrato.android.features.connections.domain.model.googlefit.GoogleFit
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewAdapter
import velrato.android.virtuagym.pro.gymnasium.R

/** The Google Fit row; it is enabled while Google Fit is connected. */
class GoogleFitConnectionListItem(val googleFit: GoogleFit) : ConnectionListItem() {

    override fun getName(): String = googleFit.resourceRetriever.getString(R.string.google_fit_name)

    /**
     * Uses the same Bluetooth device icon as UserConnectionListItem.
     */
    override fun getImageResId(): Int = R.drawable.ic_bluetooth_device

    override fun getSubtitleResId(): Int = R.string.google_fit_subtitle

    /**
     * The value is not cached, so a rebind after the connection changes shows the new state.
     */
    override fun isEnabled(): Boolean = googleFit.isConnected()

    override fun getViewType(): Int = ConnectionOverviewAdapter.ListItemType.FITNESS_ITEM
}
