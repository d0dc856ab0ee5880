package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.data.activity.DiaryViewType
import velrato.android.common.data.unit.Timestamp

/** The steps of a day, summed over its activities, against the daily [goal] (0 without one). */
data class DiaryStepsItem(
    override val timestamp: Timestamp,
    val steps: Int,
    val externalOrigin: ExternalOrigin?,
    val goal: Int,
    override var isFullGrid: Boolean = true,
    override var isNewAdded: Boolean = false
) : DiaryDayItem {

    /** The goal counts as done once reached; without a goal the steps are just shown. */
    val isDone: Boolean
        get() = goal in 1..steps

    val showKeyline: Boolean
        get() = isFullGrid

    override fun getViewType() = DiaryViewType.STEPS

    override fun getUniqueId(): Long = timestamp.startOfDay().toMillis() + getViewType()

    override fun clearNewAdded() {
        isNewAdded = false
    }
}
