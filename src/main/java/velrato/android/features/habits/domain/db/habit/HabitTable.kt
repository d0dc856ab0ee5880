/*
 * Creates the habit table that HabitMapper reads and writes. Each habit version has its own row,
 * and the column names are shared through the companion constants. onCreate defines every column;
 * onUpgrade leaves an existing table as it is.
 */
package velrato.android.features.habits.domain.db.habit

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

/**
 * The user's habits. A habit whose goal or days change after its first period is ended and a new
 * row of the same type takes over, so a type can have several rows over time.
 */
class HabitTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            addColumn(COLUMN_GUID, DatabaseUtils.TYPE.TEXT)
            addColumn(COLUMN_USER_ID, DatabaseUtils.TYPE.INTEGER)
            indexed()
            // A row without a habit type is refused, so every stored row has a type string, though
            // HabitRepository still drops the types HabitType does not know.
            addColumnWithConstraints(COLUMN_HABIT_TYPE, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
            // A default of 0 means a row inserted without this value reads as disabled. The dirty
            // column below has the same default, so such a row is never picked up for sending.
            addColumnWithConstraints(COLUMN_ENABLED, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.DEFAULT_ZERO)
            addColumn(COLUMN_DAILY_GOAL, DatabaseUtils.TYPE.REAL)
            addColumn(COLUMN_PREFERRED_DAYS, DatabaseUtils.TYPE.TEXT)
            // The four timestamp columns hold millis as HabitMapper writes them; the server's
            // seconds are turned into Timestamps before they get here.
            addColumn(COLUMN_LATEST_DAY_COMPLETED, DatabaseUtils.TYPE.INTEGER)
            addColumn(COLUMN_LATEST_WEEK_COMPLETED, DatabaseUtils.TYPE.INTEGER)
            addColumn(COLUMN_CREATED, DatabaseUtils.TYPE.INTEGER)
            addColumn(COLUMN_TIMESTAMP_END, DatabaseUtils.TYPE.INTEGER)
            addColumn(COLUMN_MODIFIED, DatabaseUtils.TYPE.INTEGER)
            addColumnWithConstraints(COLUMN_DIRTY, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.DEFAULT_ZERO)
            createTable()
        }
    }

    /**
     * Leaves the table untouched for any version, so a stored table has only the columns onCreate
     * gave it when it was first created.
     */
    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no-op
    }

    companion object {
        const val TABLE_NAME = "habit"
        const val COLUMN_ID = "_id"
        const val COLUMN_GUID = "guid"
        const val COLUMN_USER_ID = "user_id"
        const val COLUMN_HABIT_TYPE = "habit_type"
        const val COLUMN_ENABLED = "enabled"
        const val COLUMN_DAILY_GOAL = "daily_goal"
        const val COLUMN_PREFERRED_DAYS = "preferred_days"
        const val COLUMN_LATEST_DAY_COMPLETED = "timestamp_latest_day_completed"
        const val COLUMN_LATEST_WEEK_COMPLETED = "timestamp_latest_week_completed"
        const val COLUMN_CREATED = "created"
        const val COLUMN_TIMESTAMP_END = "timestamp_end"
        const val COLUMN_MODIFIED = "modified"
        const val COLUMN_DIRTY = "dirty"
    }
}
