package velrato.android.features.habits.domain

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import javax.inject.Inject

/**
 * Creates new habits of the logged-in user, starting now and not yet sent to the server.
 * Without a given goal a habit takes the default goal of its type; without given days a weekly
 * habit is planned on three days and a daily habit on every day.
 */
class HabitFactory @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    fun create(habitType: HabitType): Habit = createHabit(habitType)

    fun createHabit(
        habitType: HabitType,
        dailyGoal: Float = defaultGoal(habitType),
        preferredDays: Set<Habit.Day> = if (habitType.isWeeklyHabit) DEFAULT_WEEKLY_DAYS else Habit.Day.ALL,
        timestampLatestDayCompleted: Timestamp? = null
    ): Habit {
        val now = Timestamp.now()
        return Habit(
            localId = null,
            remoteId = null,
            userId = userDetails.getUserId().toLong(),
            typeTechnicalValue = habitType.technicalValue,
            enabled = true,
            dailyGoal = dailyGoal,
            preferredDays = preferredDays,
            timestampLatestDayCompleted = timestampLatestDayCompleted,
            timestampLatestWeekCompleted = null,
            created = now,
            timestampEnd = null,
            modified = now,
            dirty = true
        )
    }

    companion object {
        private val DEFAULT_WEEKLY_DAYS = setOf(Habit.Day.MONDAY, Habit.Day.WEDNESDAY, Habit.Day.FRIDAY)

        /** Steps per day, minutes per session, sets per session, litres per day, or times per day. */
        fun defaultGoal(habitType: HabitType): Float = when (habitType) {
            HabitType.STEPS -> 8000F
            HabitType.CARDIO, HabitType.EXERCISE, HabitType.YOGA, HabitType.MEDITATION, HabitType.STUDYING -> 30F
            HabitType.ADL, HabitType.READING -> 20F
            HabitType.STRENGTH -> 10F
            HabitType.WATER -> 2F
            HabitType.SLEEP -> 8F
            HabitType.FRUIT, HabitType.VEGETABLES -> 2F
            else -> 1F
        }
    }
}
