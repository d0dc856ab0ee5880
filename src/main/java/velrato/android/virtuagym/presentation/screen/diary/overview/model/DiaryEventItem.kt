/*
 * Describes one club event as a diary day entry, carrying its times and display data; it counts as
 * done once the current time reaches its end time, and its unique id is its activity id.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.common.data.activity.DiaryViewType
import velrato.android.common.data.unit.Timestamp

data class DiaryEventItem(
    override val timestamp: Timestamp,
    val eventId: String,
    val activityId: Int,
    val clubId: Long,
    val eventThumbnail: String?,
    val eventName: String?,
    val startTime: Timestamp,
    val endTime: Timestamp,
    val isDeleted: Boolean,
    val trainingSessionHasHeartRate: Boolean,
    override var isFullGrid: Boolean = true,
    override var isNewAdded: Boolean = false
) : DiaryDayItem, DoableDiaryItem {

    override fun getViewType() = DiaryViewType.EVENT

    /**
     * Two events that share an activity id therefore get the same unique id.
     */
    override fun getUniqueId(): Long
        = activityId.toLong()

    override fun isDone(): Boolean {
        return Timestamp.Factory.getNow().isSameOrAfter(endTime)
    }

    override fun clearNewAdded() {
        isNewAdded = false
    }
}
