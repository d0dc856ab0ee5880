package velrato.android.virtuagym.presentation.screen.home.community.view.groups.view

/**
 * View types of the joined-groups card row: a group card, and the trailing card that leads to
 * more groups. The "more" card is also what shows while the groups load.
 */
object GroupCardViewType {
    const val VIEW_TYPE_GROUP = 0
    const val VIEW_TYPE_MORE = 1
    const val TYPE_LOADING = VIEW_TYPE_MORE
}
