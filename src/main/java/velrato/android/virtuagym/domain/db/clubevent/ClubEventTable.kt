/*
 * Defines the SQLite schema for club events. On upgrade from version 150 exactly, it deletes some
 * stored rows and clears the flexible-schedule club event sync timestamp. The companion constants
 * give the table and column names, which other classes can use to build queries.
 */
package velrato.android.virtuagym.domain.db.clubevent

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT.NOTNULL
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT.UNIQUE
import velrato.android.common.domain.db.DatabaseUtils.TYPE
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

class ClubEventTable : DatabaseTable {

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
        // Only an old version of exactly 150 triggers this step, so an upgrade from 149, for
        // example, leaves the table alone.
        if (oldVersion == 150) {
            try {
                // Removes all club events whose event id is exactly 24 characters long
                val query = "DELETE FROM $TABLE_NAME WHERE length($COLUMN_EVENT_ID) = 24"
                db.execSQL(query)
            } catch (e: Exception) {
            }
            // This sits outside the try, so the timestamp is cleared even when the delete throws.
            CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.FLEXIBLE_SCHEDULE_CLUB_EVENT)
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            // The UNIQUE constraint on event_id lets a SQLite replace overwrite the row that
            // already has the same event id instead of adding a second one.
            addColumnWithConstraints(COLUMN_EVENT_ID, TYPE.TEXT, NOTNULL, UNIQUE)
            addColumn(COLUMN_USER_ID, TYPE.INTEGER)
            indexed()
            addColumn(COLUMN_CLUB_ID, TYPE.INTEGER)
            indexed()
            addColumn(COLUMN_ACTIVITY_DEFINITION_ID, TYPE.INTEGER)
            indexed()
            addColumn(COLUMN_START, TYPE.INTEGER)
            addColumn(COLUMN_END, TYPE.INTEGER)
            addColumn(COLUMN_DELETED, TYPE.INTEGER)
            addColumn(COLUMN_MODIFIED, TYPE.INTEGER)
            createTable()
        }
    }

    companion object {

        const val TABLE_NAME = "club_event"
        const val COLUMN_EVENT_ID = "event_id"
        const val COLUMN_USER_ID = "user_id"
        const val COLUMN_ACTIVITY_DEFINITION_ID = "activity_definition_id"
        const val COLUMN_CLUB_ID = "club_id"
        const val COLUMN_START = "start"
        const val COLUMN_END = "end"
        const val COLUMN_DELETED = "deleted"
        const val COLUMN_MODIFIED = "modified"

        // The names the diary reads the columns under.
        const val tableName = TABLE_NAME
        const val eventIdColumn = COLUMN_EVENT_ID
        const val userIdColumn = COLUMN_USER_ID
        const val activityIdColumn = COLUMN_ACTIVITY_DEFINITION_ID
        const val clubIdColumn = COLUMN_CLUB_ID
        const val startColumn = COLUMN_START
        const val endColumn = COLUMN_END
        const val deletedColumn = COLUMN_DELETED
    }
}
