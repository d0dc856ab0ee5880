package velrato.android.features.habits.presentation.widget.habitweek.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitWeek

/**
 * One habit's week with the number of days (or weeks, for a weekly habit) of its current streak.
 */
data class HabitWithStreak(val habitWeek: HabitWeek, val streakCount: Int) : ListItem {

    val habit: Habit
        get() = habitWeek.habit

    override fun getViewType(): Int = VIEW_TYPE

    override fun getUniqueId(): Long = habit.habitType.ordinal.toLong()

    companion object {
        const val VIEW_TYPE = 0
    }
}
