package velrato.android.virtuagym.presentation.screen.connectionoverview.base.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewAdapter

/** The row below the heart rate monitors that links to the list of supported devices. */
class ConnectionListSupportedDevicesItem : ListItem {

    override fun getViewType(): Int = ConnectionOverviewAdapter.ListItemType.SUPPORTED_DEVICES_ITEM

    override fun getUniqueId(): Long = ConnectionOverviewAdapter.ListItemType.SUPPORTED_DEVICES_ITEM.toLong()
}
