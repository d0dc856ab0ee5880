/*
 * A header row for a group list, holding its name, members and privacy and membership flags.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.model

import velrato.android.common.domain.model.usercompact.UserCompact
import velrato.android.common.presentation.adapter.ListItem

class GroupHeaderItem(
    val groupId: Int,
    val name: String?,
    val members: List<UserCompact>,
    val isPrivate: Boolean,
    val isMember: Boolean
) : ListItem {

    override fun getViewType(): Int {
        // view type of the group header
        return 0
    }

    /**
     * A constant id, -2147483648 as a Long, so every header shares one identity.
     */
    override fun getUniqueId(): Long {
        return Int.MIN_VALUE.toLong()
    }
}
