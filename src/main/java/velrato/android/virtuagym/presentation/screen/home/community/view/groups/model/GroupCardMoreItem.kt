/*
 * List item for the group card's "more" entry.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.groups.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.view.GroupCardViewType

class GroupCardMoreItem : ListItem {

    /**
     * Every instance reports the fixed id Int.MAX_VALUE, and a group whose id is Int.MAX_VALUE
     * would share it.
     */
    override fun getUniqueId() = Int.MAX_VALUE.toLong()

    override fun getViewType() = GroupCardViewType.VIEW_TYPE_MORE
}
