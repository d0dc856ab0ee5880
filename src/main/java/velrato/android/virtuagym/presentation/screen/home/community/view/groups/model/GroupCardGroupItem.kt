/*
 * List item for one group on the group card, keyed by its group id.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.groups.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.view.GroupCardViewType

class GroupCardGroupItem(
    val groupId: Int,
    val name: String,
    avatar: String?,
) : ListItem {

    /**
     * A null avatar becomes an empty string, so readers never get null.
     */
    val avatar = avatar.orEmpty()

    override fun getUniqueId() = groupId.toLong()

    override fun getViewType() = GroupCardViewType.VIEW_TYPE_GROUP
}
