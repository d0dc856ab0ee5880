package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.common.data.activity.DiaryViewType
import velrato.android.common.data.unit.Timestamp

/**
 * A DiaryDayItem marking a month boundary; it has no per-item id.
 */
class DiaryMonthDividerItem(override val timestamp: Timestamp) : DiaryDayItem {

    override fun getViewType() = DiaryViewType.MONTH_DIVIDER

    /**
     * True if the cell occurs as part of the full Diary grid.
     */
    override var isFullGrid: Boolean = true

    /**
     * Stays false here except through clearNewAdded, which also sets false.
     */
    override var isNewAdded: Boolean = false

    override fun getUniqueId(): Long
        = 0L

    override fun clearNewAdded() {
        isNewAdded = false
    }

    /**
     * Equality includes the mutable flags, so setting isFullGrid changes whether two dividers are
     * equal and what hashCode returns.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DiaryMonthDividerItem) return false

        if (timestamp != other.timestamp) return false
        if (isFullGrid != other.isFullGrid) return false
        return isNewAdded == other.isNewAdded
    }

    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + (if (isFullGrid) 1 else 0)
        result = 31 * result + (if (isNewAdded) 1 else 0)
        return result
    }

    override fun toString() =
        "DiaryMonthDividerItem(timestamp=$timestamp, isFullGrid=$isFullGrid, isNewAdded=$isNewAdded)"
}
