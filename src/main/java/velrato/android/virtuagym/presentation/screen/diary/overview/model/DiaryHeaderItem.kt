/*
 * Holds the date label row above one day's rows in the diary.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.common.data.activity.DiaryViewType
import velrato.android.common.data.unit.Timestamp

/** The header above the rows of [day]; [shouldAnimate] fades its labels once. */
data class DiaryHeaderItem(
    val day: Timestamp,
    var shouldAnimate: Boolean = false,
    override var isFullGrid: Boolean = true,
    override var isNewAdded: Boolean = false
) : DiaryDayItem {

    /**
     * The same day as the rows below it.
     */
    override val timestamp: Timestamp
        get() = day

    override fun getViewType() = DiaryViewType.HEADER

    /**
     * The start-of-day millis, which the other rows of the day use as the base of their own ids.
     */
    override fun getUniqueId(): Long = day.startOfDay().toMillis()

    override fun clearNewAdded() {
        isNewAdded = false
    }
}
