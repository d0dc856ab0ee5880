package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.common.data.activity.DiaryViewType
import velrato.android.common.data.unit.Timestamp

/** The row of a day with nothing logged; clicking it adds a workout on that day. */
data class DiaryEmptyItem(
    override val timestamp: Timestamp,
    override var isFullGrid: Boolean = true,
    override var isNewAdded: Boolean = false
) : DiaryDayItem {

    override fun getViewType() = DiaryViewType.EMPTY

    override fun getUniqueId(): Long = timestamp.startOfDay().toMillis() + 1

    override fun clearNewAdded() {
        isNewAdded = false
    }
}
