package velrato.android.virtuagym.presentation.screen.search.model

import velrato.android.common.presentation.adapter.ListItem

/** The row under the recent searches that clears them; view type 2. */
object ExploreSearchClearRecentItem : ListItem {
    override fun getUniqueId() = 0L
    override fun getViewType() = 2
}
