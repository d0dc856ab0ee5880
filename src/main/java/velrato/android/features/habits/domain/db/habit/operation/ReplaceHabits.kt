/*
 * Writes each habit of the list with replace instead of insert, so a row that conflicts on a
 * unique key is overwritten rather than rejected.
 */
package velrato.android.features.habits.domain.db.habit.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.features.habits.domain.db.habit.HabitMapper
import velrato.android.features.habits.domain.model.habit.Habit

class ReplaceHabits(val habits: ArrayList<Habit>) : AsyncDatabaseListTransaction<Habit>(habits) {

    override fun executeForItem(habit: Habit): Int {
        val contentValues = HabitMapper.toContentValues(habit)
        val rowId = database.replace(
            "habit",
            null,
            contentValues
        )
        // Each habit yields 1 when replace returns a positive row id, and 0 otherwise.
        return if (rowId > 0) 1 else 0
    }

}
