package velrato.android.activity_core.domain.db.habitstreakupdate

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper

/**
 * Reads a row of the habit streak update table; a row of an unknown event type throws.
 */
object HabitStreakUpdateMapper : Mapper.CursorMapper<HabitStreakUpdate> {

    override fun fromCursor(cursor: Cursor): HabitStreakUpdate {
        val technicalValue = CursorHelper.getString(cursor, HabitStreakUpdateTable.COLUMN_DATA_EVENT_TYPE)
        val type = HabitStreakDataEventType.values().first { it.technicalValue == technicalValue }
        return HabitStreakUpdate(
            CursorHelper.getLong(cursor, HabitStreakUpdateTable.COLUMN_ID),
            CursorHelper.getInt(cursor, HabitStreakUpdateTable.COLUMN_EPOCH_DAY),
            type,
            CursorHelper.getLong(cursor, HabitStreakUpdateTable.COLUMN_TIMESTAMP)
        )
    }
}
