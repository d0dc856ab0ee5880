/*
 * Header row for one group of explore search results, carrying its title, optional subtitle,
 * selection state and group type. Every header reports id 0 and view type 0.
 */
package velrato.android.virtuagym.presentation.screen.search.model

import velrato.android.common.presentation.adapter.ListItem

data class ExploreSearchListHeaderItem(
        val title: String,
        val subtitle: String?,
        val selected: Boolean,
        val type: ExploreSearchListHeaderItem.HeaderType
) : ListItem {

    override fun getUniqueId() = 0L
    override fun getViewType() = 0

    /**
     * Each technicalValue is a lowercase key. VIDEO_WORKOUT_VOD uses "video" rather than its own
     * name.
     */
    enum class HeaderType(val technicalValue: String) {
        RECENT("recent"),
        CLASS("class"),
        VIDEO_WORKOUT_CLUB("video_workout_club"),
        VIDEO_WORKOUT_VOD("video"),
        ACTIVITY("activity"),
        WORKOUT("workout"),
        CHALLENGE("challenge"),
    }
}
