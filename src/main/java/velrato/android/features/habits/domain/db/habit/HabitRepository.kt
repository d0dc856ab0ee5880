package velrato.android.features.habits.domain.db.habit

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.mapCursorWith
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import javax.inject.Inject

/**
 * Reads the logged-in user's habits. Per type the newest habit counts: the one created last (the
 * last inserted on a tie) that was created before the end of the asked week.
 */
class HabitRepository @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var habitDataMapper: HabitDataMapper

    /** Every stored habit of the user, newest first. */
    fun getAllHabits(userId: Long = userDetails.getUserId().toLong()): List<Habit> {
        val query = SqlQueryBuilder()
            .from(HabitTable.TABLE_NAME)
            .where(HabitTable.COLUMN_USER_ID).equalTo(userId)
            .orderBy("${HabitTable.COLUMN_CREATED} DESC, ${HabitTable.COLUMN_ID} DESC")
            .build()
        return SelectDatabaseOperation(query).execute().mapCursorWith(HabitMapper)
            .filter { HabitType.fromTechnicalValue(it.typeTechnicalValue) != null }
    }

    /** The newest habit of each of the [types] that exists by the end of the week of [timestamp]. */
    fun getHabitsByType(timestamp: Timestamp, vararg types: HabitType): Map<HabitType, Habit> {
        val endOfWeek = timestamp.endOfWeek()
        val result = linkedMapOf<HabitType, Habit>()
        getAllHabits()
            .filter { !it.created.isAfter(endOfWeek) && it.habitType in types }
            .forEach { habit -> result.getOrPut(habit.habitType) { habit } }
        return result
    }

    fun findHabitByType(type: HabitType, userId: Int): Habit? =
        getAllHabits(userId.toLong()).firstOrNull { it.habitType == type }
}
