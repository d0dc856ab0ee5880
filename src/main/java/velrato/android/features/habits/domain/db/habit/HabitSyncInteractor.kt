package velrato.android.features.habits.domain.db.habit

import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.features.habits.domain.model.habit.Habit
import javax.inject.Inject

/** Stores the habits the server sent. */
class HabitSyncInteractor @Inject constructor() {

    /**
     * A habit not stored yet is added, a stored one without unsent changes takes the server's
     * values, one with unsent changes keeps them; returns how many habits were written.
     */
    fun storeHabits(habits: List<Habit>): Int = object : AsyncDatabaseOperation<Int>() {
        override fun execute(): Int = habits.count { habit ->
            val args = arrayOf(habit.remoteId)
            val dirty = database.rawQuery(
                "SELECT ${HabitTable.COLUMN_DIRTY} FROM ${HabitTable.TABLE_NAME} WHERE ${HabitTable.COLUMN_GUID} = ?", args
            ).use { if (it.moveToFirst()) it.getInt(0) else null }
            val values = HabitMapper.toContentValues(habit).apply { remove(HabitTable.COLUMN_ID) }
            when (dirty) {
                null -> database.insert(HabitTable.TABLE_NAME, null, values) > 0
                0 -> database.update(HabitTable.TABLE_NAME, values, "${HabitTable.COLUMN_GUID} = ?", args) > 0
                else -> false
            }
        }
    }.execute()
}
