package velrato.android.features.habits.domain.model.habit


/**
 * One habit over one week: its [days] in the order they were collected. A daily habit reaches its
 * goal on each active day whose goal is reached; a weekly habit when it reached the daily goal on
 * as many days as it has preferred days.
 */
class HabitWeek(val habit: Habit, weeklyDays: List<HabitDay>) {

    val days: List<HabitDay> = weeklyDays.sortedBy { it.day }

    /** The number of days (or active days for daily habits) the week has to reach. */
    val target: Int
        get() = if (habit.isDailyHabit) days.count { it.isHabitEnabledOnDay } else habit.preferredDays.size

    /** The number of days whose goal was reached. */
    val progress: Int
        get() = days.count { it.isHabitEnabledOnDay && it.isGoalReached() }

    fun isEnded(): Boolean = habit.isEnded()

    fun isGoalReached(): Boolean = target > 0 && progress >= target

    /** The part of the week's target that is reached, from 0 to 1. */
    fun getCompletionRatio(): Float = if (target == 0) 0F else minOf(progress.toFloat() / target, 1F)
}
