/*
 * Deletes the stored habit whose _id equals the given habit's localId and returns the result of
 * the delete call.
 */
package velrato.android.features.habits.domain.db.habit.operation

import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.features.habits.domain.model.habit.Habit

class DeleteHabit(val habit: Habit) : AsyncDatabaseTransaction() {

    override fun executeTransaction(): Int {
        // The selection and its arguments both come from habit.localId, so the filter and its
        // bound value refer to the same row.
        val where = AsyncDatabaseOperation.createSelection(
            "_id",
            habit.localId
        )
        val whereArgs = AsyncDatabaseOperation.createSelectionArgs(
            habit.localId
        )
        return database.delete(
            "habit",
            where,
            whereArgs
        )
    }

}
