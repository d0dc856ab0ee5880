/*
 * Creates the habit streak update table, with an id, epoch day, event type text and timestamp, and
 * calls indexed() after the timestamp column. The companion names are what HabitStreakUpdateMapper
 * reads rows by.
 */
package velrato.android.activity_core.domain.db.habitstreakupdate

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

/**
 * Keeps one row per change of logged data, so the habit streaks of the changed weeks can be
 * recalculated.
 */
class HabitStreakUpdateTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            addColumn(COLUMN_EPOCH_DAY, DatabaseUtils.TYPE.INTEGER)
            // Holds a HabitStreakDataEventType technicalValue; the mapper throws on any other
            // text, so only those values may be written.
            addColumn(COLUMN_DATA_EVENT_TYPE, DatabaseUtils.TYPE.TEXT)
            addColumn(COLUMN_TIMESTAMP, DatabaseUtils.TYPE.INTEGER)
            indexed()
            createTable()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no-op
    }

    companion object {
        const val TABLE_NAME = "habit_streak_update"
        const val COLUMN_ID = "_id"
        /**
         * The day as a count of days since the epoch, read back as an int into
         * HabitStreakUpdate.epochDay.
         */
        const val COLUMN_EPOCH_DAY = "epoch_day"
        const val COLUMN_DATA_EVENT_TYPE = "data_event_type"
        const val COLUMN_TIMESTAMP = "timestamp"
    }
}
