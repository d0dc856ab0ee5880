package velrato.android.virtuagym.presentation.screen.group.overview.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * One group row of the overview: its name, avatar and member count, and the number of unread
 * notifications of the group (none when null).
 */
class GroupOverviewItem(
    val id: Int,
    val name: String,
    val avatarUrl: String?,
    val numberOfMembers: Int,
    val notificationCount: Int? = null,
    val badgeMessage: String = "",
    var isLastGroupItem: Boolean = false,
) : ListItem {

    val title: String
        get() = name

    val groupAvatar: String?
        get() = avatarUrl

    override fun getViewType(): Int = VIEW_TYPE

    override fun getUniqueId(): Long = id.toLong()

    companion object {
        const val VIEW_TYPE = 2
        val PLACEHOLDER_RESOURCE_ID = R.drawable.placeholder_group
    }
}
