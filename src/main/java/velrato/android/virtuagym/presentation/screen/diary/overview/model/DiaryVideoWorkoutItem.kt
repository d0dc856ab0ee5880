/*
 * Holds one video workout row of a diary day, built by DiaryVideoWorkoutItemInteractor from a
 * single activity instance, and clearNewAdded resets its new-added mark.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.common.data.activity.DiaryViewType
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.Duration
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType

/** A video workout done or planned on a day; [activityInstanceId] is its local activity. */
data class DiaryVideoWorkoutItem(
    override val timestamp: Timestamp,
    val activityInstanceId: Long,
    val title: String,
    val thumbnailUrl: String?,
    val duration: Duration,
    val kcal: Int,
    val isDone: Boolean,
    val contentType: VideoWorkoutContentType,
    val hasOptionsMenu: Boolean,
    val hasHeartRateData: Boolean,
    override var isFullGrid: Boolean = true,
    override var isNewAdded: Boolean = false
) : DiaryDayItem {

    /**
     * Follows isFullGrid, so a row in the full grid is indented, as it is by default.
     */
    val isIndented: Boolean
        get() = isFullGrid

    override fun getViewType() = DiaryViewType.VIDEO_WORKOUT

    /**
     * Uses the activity instance id as it is, so the id stays the same each time the same workout
     * is reloaded.
     */
    override fun getUniqueId(): Long = activityInstanceId

    override fun clearNewAdded() {
        isNewAdded = false
    }
}
