package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.common.data.activity.DiaryViewType
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.habits.domain.model.habit.Habit

/**
 * A habit logged by hand, shown in today's column: the last logged [latestValue] of its body
 * metric, the [weeklyGoal] and today's progress as [dayProgressText].
 */
data class DiaryHabitItem(
    val habit: Habit,
    val latestValue: Float,
    val weeklyGoal: Float,
    val dayProgressText: String,
    override var isFullGrid: Boolean = true,
    override var isNewAdded: Boolean = false
) : DiaryDayItem {

    override val timestamp: Timestamp
        get() = Timestamp.now()

    override fun getViewType() = DiaryViewType.HABIT

    override fun getUniqueId(): Long = habit.localId ?: 0L

    override fun clearNewAdded() {
        isNewAdded = false
    }
}
