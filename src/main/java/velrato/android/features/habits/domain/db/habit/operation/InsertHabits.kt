/*
 * Inserts each habit of the given list as a new row of the habit table, using HabitMapper to turn
 * the habit into column values.
 */
package velrato.android.features.habits.domain.db.habit.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.features.habits.domain.db.habit.HabitMapper
import velrato.android.features.habits.domain.model.habit.Habit

class InsertHabits(val habits: List<Habit>) : AsyncDatabaseListTransaction<Habit>(habits) {

    override fun executeForItem(habit: Habit): Int {
        val contentValues = HabitMapper.toContentValues(habit)

        val rowId = database.insert(
            "habit",
            null,
            contentValues
        )
        // A positive row id counts as one inserted habit, and a zero or negative id counts as
        // none.
        return if (rowId > 0) 1 else 0
    }

}
