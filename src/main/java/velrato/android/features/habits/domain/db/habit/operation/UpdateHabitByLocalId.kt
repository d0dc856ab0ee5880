/*
 * Updates stored habits one at a time. Each habit's mapped columns, plus a fresh modified time,
 * are written to the row whose _id equals its localId.
 */
package velrato.android.features.habits.domain.db.habit.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.habits.domain.db.habit.HabitMapper
import velrato.android.features.habits.domain.model.habit.Habit

class UpdateHabitByLocalId(val habits: List<Habit>) : AsyncDatabaseListTransaction<Habit>(habits) {

    override fun executeForItem(habit: Habit): Int {
        val contentValues = HabitMapper.toContentValues(habit)
        // This put comes after the mapping, so the current time replaces any modified value that
        // HabitMapper may have set.
        contentValues.put(
            "modified",
            Timestamp.Factory.now().getMillis()
        )
        val where = AsyncDatabaseOperation.createSelection(
            "_id",
            habit.localId
        )
        val whereArgs = AsyncDatabaseOperation.createSelectionArgs(
            habit.localId
        )
        val affectedRows = database.update(
            "habit",
            contentValues,
            where,
            whereArgs
        )
        // Any number of matched rows yields 1, and 0 results when no row has this _id, for example
        // after the habit was deleted.
        return if (affectedRows > 0) 1 else 0
    }

}
