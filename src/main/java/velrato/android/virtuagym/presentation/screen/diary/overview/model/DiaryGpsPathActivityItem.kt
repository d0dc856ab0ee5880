/*
 * Describes the diary row for one GPS-tracked activity. Its length is stored as a value with a
 * unit, and done state, heart rate and highlight colour come from the optional group, with false
 * or null when the group is absent.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.data.activity.DiaryViewType
import velrato.android.common.data.unit.Timestamp
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPathPoint
import java.util.concurrent.TimeUnit

/** An activity tracked with GPS, shown with its path on a map. */
data class DiaryGpsPathActivityItem(
    val isOfflineMode: Boolean,
    override val timestamp: Timestamp,
    val activityType: String?,
    val distance: Float,
    val origin: ExternalOrigin?,
    val value: Int,
    val unit: TimeUnit,
    val gpsPathPoints: List<GpsPathPoint>,
    val caloriesExpended: Int,
    override var isFullGrid: Boolean = true,
    override var isNewAdded: Boolean = false,
    val group: DiaryDayActivityGroup? = null
) : DiaryDayItem {

    /**
     * An empty string when the type is null.
     */
    val title: String
        get() = activityType.orEmpty()

    /**
     * For example, value 90 in MINUTES gives 5400.
     */
    val durationInSeconds: Int
        get() = unit.toSeconds(value.toLong()).toInt()

    /** The path is drawn with its kilometre marks. */
    val isStyledPathEnabled: Boolean
        get() = true

    /**
     * false without a group.
     */
    val isDone: Boolean
        get() = (group?.doneActivities ?: 0) > 0

    /** The options menu is offered while the diary is online. */
    val isSelectable: Boolean
        get() = !isOfflineMode

    /**
     * false without a group.
     */
    val hasHeartRate: Boolean
        get() = group?.hasHeartRate == true

    /**
     * null without a group or when the group is not highlighted.
     */
    val highlightColor: Int?
        get() = group?.color

    override fun getViewType() = DiaryViewType.GPS_PATH

    /**
     * The exact timestamp, not the start of the day, so several GPS rows on one day keep separate
     * ids.
     */
    override fun getUniqueId(): Long = timestamp.toMillis()

    override fun clearNewAdded() {
        isNewAdded = false
    }
}
