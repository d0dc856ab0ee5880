/*
 * Describes the diary row for a day's activities logged outside of a plan. Thumbnails, done count
 * and highlight colour are read from the optional group the row was built from, with empty or null
 * results when it is absent.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.data.activity.DiaryViewType
import velrato.android.common.data.unit.Timestamp
import java.util.concurrent.TimeUnit

/**
 * The single activities of a day logged outside of a plan: [amountOfActivities] of them, named
 * [title] when there is only one.
 */
data class DiaryActivitiesItem(
    val isOfflineMode: Boolean,
    override val timestamp: Timestamp,
    val amountOfActivities: Int,
    val title: String,
    val externalActivitiesCount: Int,
    val durationSeconds: Int,
    val activityType: String?,
    val origin: ExternalOrigin?,
    val value: Int,
    val unit: TimeUnit,
    override var animateOnDisplay: Boolean,
    override var isFullGrid: Boolean = true,
    override var isNewAdded: Boolean = false,
    val group: DiaryDayActivityGroup? = null
) : DiaryDayItem {

    /**
     * Empty when there is no group.
     */
    val thumbs: List<String>
        get() = group?.singleActivityThumbs.orEmpty()

    /**
     * 0 when there is no group.
     */
    val doneActivityCount: Int
        get() = group?.doneActivities ?: 0

    /**
     * null when there is no group or the group is not highlighted.
     */
    val highlightColor: Int?
        get() = group?.color

    override fun getViewType() = DiaryViewType.ACTIVITY

    /**
     * One such row per day: its id is the start-of-day millis, the header's id, offset by the view
     * type's value.
     */
    override fun getUniqueId(): Long = timestamp.startOfDay().toMillis() + getViewType()

    override fun clearNewAdded() {
        isNewAdded = false
    }
}
