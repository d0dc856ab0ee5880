package velrato.android.virtuagym.presentation.screen.home.community.view.groups.model

import velrato.android.common.presentation.adapter.ListItem

/** The community tab's row of joined groups: the group cards it shows, in order. */
class CommunityGroupsItem(val items: List<ListItem>) : ListItem {

    override fun getUniqueId() = VIEW_TYPE.toLong()

    override fun getViewType() = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 3
    }
}
