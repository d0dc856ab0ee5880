/*
 * One explore search result row, tagged with the header group it belongs to and its result type.
 * It holds three nullable ids, display texts, an image URL and a premium flag.
 */
package velrato.android.virtuagym.presentation.screen.search.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.pro.gymnasium.R

data class ExploreSearchListResultItem(
        val headerType: ExploreSearchListHeaderItem.HeaderType,
        val itemType: ExploreSearchListResultItem.ResultType,
        val primaryId: Long?,
        val secondaryId: Long?,
        val tertiaryId: Long?,
        val imageUrl: String,
        val title: String,
        val description: String,
        val subtitle: String,
        val premium: Boolean
) : ListItem {

    /**
     * Each type pairs a technicalValue with a display name resource and an analytics event type.
     * Both class types share the same name resource and the "class" event, differing only in
     * technicalValue.
     */
    enum class ResultType(val technicalValue: String, val nameResId: Int, val analyticsEventType: String) {
        FIXED_SCHEDULE_CLASS("class", R.string.class_single, "class"),
        FLEXIBLE_SCHEDULE_CLASS("flexible_class", R.string.class_single, "class"),
        VIDEO_WORKOUT_CLUB("video_workout_club", R.string.video_workout, "club_video"),
        VIDEO_WORKOUT_VOD("video", R.string.video, "vod_video"),
        ACTIVITY("activity", R.string.activity_single, "activity"),
        WORKOUT("workout", R.string.workout, "workout"),
        CHALLENGE("challenge", R.string.challenge, "challenge");

        companion object
    }

    override fun getUniqueId(): Long = 0

    /**
     * View type 1 sets result rows apart from header rows, which use 0.
     */
    override fun getViewType(): Int = 1
}
