package velrato.android.features.habits.domain

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.features.habits.domain.db.habit.operation.UpdateHabitByLocalId
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import javax.inject.Inject

/**
 * The user's habits as the screens need them: the current habit of each type, and saving a
 * changed habit so the next sync sends it.
 */
class HabitInteractor @Inject constructor() {

    @Inject
    lateinit var habitRepository: HabitRepository

    @Inject
    lateinit var habitFactory: HabitFactory

    @Inject
    lateinit var habitDataMapper: HabitDataMapper

    @Inject
    lateinit var clubFeatures: ClubFeatures

    /** The newest habit of every type as of [timestamp]'s week, ended ones included. */
    fun getHabits(timestamp: Timestamp): List<Habit> =
        habitRepository.getHabitsByType(timestamp, *HabitType.values()).values.toList()

    /** The habits that count for the week of [timestamp]: not created after it. */
    fun getHabitsForWeek(timestamp: Timestamp): List<Habit> = getHabits(timestamp)

    /** Stores the habit by its local id, marked to be sent by the next sync. */
    fun updateHabit(habit: Habit) {
        habit.dirty = true
        UpdateHabitByLocalId(listOf(habit)).execute()
    }
}
