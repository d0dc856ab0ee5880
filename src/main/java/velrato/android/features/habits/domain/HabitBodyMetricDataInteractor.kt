package velrato.android.features.habits.domain

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitDay
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.domain.model.habit.HabitWeek
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import javax.inject.Inject

/**
 * The week data of the habits logged by hand: what a day has done is the sum of the values logged
 * that day for the habit's body metric; nothing is ever planned (undone) for them.
 */
class HabitBodyMetricDataInteractor @Inject constructor() {

    @Inject
    lateinit var bodyMetricRepository: BodyMetricRepository

    @Inject
    lateinit var habitFactory: HabitFactory

    @Inject
    lateinit var userDetails: UserDetails

    /** The start of every week with a value of [bodyMetricType] changed after [modifiedAfter] millis. */
    fun getBodyMetricTimestamps(modifiedAfter: Long, bodyMetricType: String): List<Timestamp> =
        bodyMetricRepository.findModifiedAfter(bodyMetricType, modifiedAfter)
            .map { it.timestamp.startOfWeek() }
            .distinct()

    /** The week of [timestamp] of each habit, each day with the goal of its habit. */
    fun mapToHabitWeeksWithDailyGoals(
        habits: Map<HabitType, Habit>,
        timestamp: Timestamp,
        createMissingHabitStreak: Boolean
    ): List<HabitWeek> = habits.map { (habitType, habit) ->
        val weekHabit = if (createMissingHabitStreak && habit.isActiveOn(timestamp).not()) habitFactory.create(habitType) else habit
        mapToHabitWeek(timestamp, weekHabit)
    }

    /** The week of [weekStart] of each of the [habits]. */
    fun mapToHabitWeeks(weekStart: Timestamp, habits: List<Habit>): List<HabitWeek> =
        habits.map { mapToHabitWeek(weekStart, it) }

    private fun mapToHabitWeek(timestamp: Timestamp, habit: Habit): HabitWeek {
        val weekStart = timestamp.startOfWeek()
        val metricType = habit.habitType.connectedBodyMetricType
        val values = if (metricType == null) emptyList() else bodyMetricRepository.findBetween(metricType, weekStart, weekStart.endOfWeek())
        val days = (0 until 7).map { dayOfWeek ->
            val day = weekStart.plusDays(dayOfWeek)
            val done = values.filter { it.timestamp.isSameDay(day) }.sumOf { it.value.toDouble() }.toFloat()
            HabitDay(day, habit.dailyGoal, done, 0F, habit.isActiveOn(day))
        }
        return HabitWeek(habit, days)
    }
}
