package velrato.android.features.habits.domain.model.habit

/**
 * One habit over one week: its [days] in day order. A daily habit reaches its
 * goal on each active day whose goal is reached; a weekly habit when it reached the daily goal on
 * as many days as it has preferred days.
 */
class HabitWeek(val habit: Habit, weeklyDays: List<HabitDay>) {

    val days: List<HabitDay> = weeklyDays.sortedBy { it.day }

    /** The number of days (or active days for daily habits) the week has to reach. */
    val target: Int
        get() = if (habit.isDailyHabit) days.count { it.isHabitEnabledOnDay } else habit.preferredDays.size

    /** The reached days as a percentage of [target]; 100 or more once the week's goal is reached. */
    val progress: Float
        get() = if (target == 0) 0F else days.count { it.isHabitEnabledOnDay && it.isGoalReached() } * 100F / target

    /** Whether the week is over: its last day has passed. */
    val isEnded: Boolean
        get() = days.lastOrNull()?.day?.endOfDay()?.isInFuture() == false

    fun isGoalReached(): Boolean = target > 0 && progress >= 100F

    /** The part of the week's target that is reached, from 0 to 1. */
    fun getCompletionRatio(): Float = minOf(progress / 100F, 1F)
}
