/*
 * Immutable row model for a group search result, where the avatar URL and member count may be null
 * and every item uses the same small group placeholder drawable.
 */
package velrato.android.virtuagym.presentation.screen.groupsearch.model

import velrato.android.virtuagym.pro.gymnasium.R

class SearchGroupsItem(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val avatarUrl: String?,
    @JvmField val memberCount: Int?
) {
    @JvmField
    val placeholderResId = R.drawable.placeholder_group_small
}
