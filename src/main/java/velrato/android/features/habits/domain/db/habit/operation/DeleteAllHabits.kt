/*
 * Deletes every row of the habit table, because a null selection and null arguments leave the
 * delete unfiltered.
 */
package velrato.android.features.habits.domain.db.habit.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllHabits : AsyncDatabaseTransaction() {
    override fun executeTransaction(): Int = database.delete(
        "habit",
        null,
        null
    )
}
