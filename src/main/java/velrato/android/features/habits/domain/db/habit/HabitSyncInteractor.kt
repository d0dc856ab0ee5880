package velrato.android.features.habits.domain.db.habit

import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.features.habits.domain.model.habit.Habit
import javax.inject.Inject

/** Stores the habits the server sent, and finds the local changes to send before. */
class HabitSyncInteractor @Inject constructor() {

    /** The habits with unsent changes, those the server has first (so an ended one goes before its successor). */
    fun dirtyHabits(): List<Habit> = object : AsyncDatabaseOperation<List<Habit>>() {
        override fun execute(): List<Habit> = database.rawQuery(
            "SELECT * FROM ${HabitTable.TABLE_NAME} WHERE ${HabitTable.COLUMN_DIRTY} = 1", null
        ).use { cursor -> generateSequence { if (cursor.moveToNext()) HabitMapper.fromCursor(cursor) else null }.toList() }
            .sortedBy { it.remoteId == null }
    }.execute()

    /** Marks the habit of [localId] as sent, under the [guid] the server knows it by. */
    fun markSent(localId: Long, guid: String): Int = object : AsyncDatabaseOperation<Int>() {
        override fun execute(): Int = database.update(HabitTable.TABLE_NAME, android.content.ContentValues().apply {
            put(HabitTable.COLUMN_GUID, guid)
            put(HabitTable.COLUMN_DIRTY, 0)
        }, "${HabitTable.COLUMN_ID} = ?", arrayOf(localId.toString()))
    }.execute()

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
