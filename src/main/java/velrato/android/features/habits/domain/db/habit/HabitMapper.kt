/*
 * Converts habit rows to Habit objects and back, and parses stored day lists. HabitRepository and
 * HabitSyncInteractor read rows through fromCursor, HabitSyncInteractor writes rows through
 * toContentValues, and HabitDataMapper reuses toDays for the server's day string. A habit written
 * and read back keeps its fields, except that a missing created or modified time comes back as
 * millis 0.
 */
package velrato.android.features.habits.domain.db.habit

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.habits.domain.model.habit.Habit

/**
 * Reads a habit from its row and writes it back. Preferred days are kept as their technical
 * values separated by commas ("mo,we,fr"); timestamps as millis, a missing one as null.
 */
object HabitMapper : Mapper.CursorMapper<Habit>, Mapper.ContentValuesMapper<Habit> {

    /**
     * Reads each column by its name, so the column order of the query does not matter; the habit
     * type uses !! because the table declares that column NOT NULL.
     */
    override fun fromCursor(cursor: Cursor): Habit = Habit(
        localId = CursorHelper.getLong(cursor, HabitTable.COLUMN_ID),
        remoteId = CursorHelper.getString(cursor, HabitTable.COLUMN_GUID),
        userId = CursorHelper.getLong(cursor, HabitTable.COLUMN_USER_ID),
        typeTechnicalValue = CursorHelper.getString(cursor, HabitTable.COLUMN_HABIT_TYPE)!!,
        enabled = CursorHelper.getBoolean(cursor, HabitTable.COLUMN_ENABLED),
        dailyGoal = CursorHelper.getFloat(cursor, HabitTable.COLUMN_DAILY_GOAL),
        preferredDays = toDays(CursorHelper.getString(cursor, HabitTable.COLUMN_PREFERRED_DAYS)),
        timestampLatestDayCompleted = timestamp(cursor, HabitTable.COLUMN_LATEST_DAY_COMPLETED),
        timestampLatestWeekCompleted = timestamp(cursor, HabitTable.COLUMN_LATEST_WEEK_COMPLETED),
        created = timestamp(cursor, HabitTable.COLUMN_CREATED) ?: Timestamp.fromMillis(0),
        timestampEnd = timestamp(cursor, HabitTable.COLUMN_TIMESTAMP_END),
        modified = timestamp(cursor, HabitTable.COLUMN_MODIFIED) ?: Timestamp.fromMillis(0),
        dirty = CursorHelper.getBoolean(cursor, HabitTable.COLUMN_DIRTY)
    )

    /** A habit without a local id gets its id from the table. */
    override fun toContentValues(entity: Habit): ContentValues = ContentValues().apply {
        // HabitSyncInteractor removes this key again before it inserts or updates, so a local id
        // never overwrites a row's id there.
        entity.localId?.let { put(HabitTable.COLUMN_ID, it) }
        put(HabitTable.COLUMN_GUID, entity.remoteId)
        put(HabitTable.COLUMN_USER_ID, entity.userId)
        put(HabitTable.COLUMN_HABIT_TYPE, entity.typeTechnicalValue)
        // Booleans are stored as 1 or 0, which fromCursor reads back with CursorHelper.getBoolean.
        put(HabitTable.COLUMN_ENABLED, if (entity.enabled) 1 else 0)
        put(HabitTable.COLUMN_DAILY_GOAL, entity.dailyGoal)
        put(HabitTable.COLUMN_PREFERRED_DAYS, entity.getPreferredDaysTechnicalString())
        // A null timestamp is put as null, so an update with it clears a completion time the row
        // already had.
        put(HabitTable.COLUMN_LATEST_DAY_COMPLETED, entity.timestampLatestDayCompleted?.getMillis())
        put(HabitTable.COLUMN_LATEST_WEEK_COMPLETED, entity.timestampLatestWeekCompleted?.getMillis())
        put(HabitTable.COLUMN_CREATED, entity.created.getMillis())
        put(HabitTable.COLUMN_TIMESTAMP_END, entity.timestampEnd?.getMillis())
        put(HabitTable.COLUMN_MODIFIED, entity.modified.getMillis())
        put(HabitTable.COLUMN_DIRTY, if (entity.dirty) 1 else 0)
    }

    /** Unknown day values are skipped. */
    fun toDays(technicalString: String?): Set<Habit.Day> =
        technicalString.orEmpty().split(',').mapNotNull { value ->
            Habit.Day.values().firstOrNull { it.value == value.trim() }
        }.toSet()

    /**
     * A NULL column gives null rather than millis 0, which lets fromCursor choose its own default
     * for created and modified.
     */
    private fun timestamp(cursor: Cursor, column: String): Timestamp? =
        CursorHelper.getNullableLong(cursor, column)?.let { Timestamp.fromMillis(it) }
}
