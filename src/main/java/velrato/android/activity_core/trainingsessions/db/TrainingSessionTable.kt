/*
 * Declares the SQLite table of training sessions. onCreate builds it column by column through the
 * DatabaseUtils builder, and the companion's names are used for the table and its columns in
 * queries elsewhere. The sync reads these rows with SELECT * and sends each column name as a JSON
 * key, so these strings are also part of what the server receives.
 */
package velrato.android.activity_core.trainingsessions.db

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/** The training sessions a user did, one row per session; times in epoch milliseconds. */
class TrainingSessionTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            addColumn(COLUMN_GUID)
            // Each indexed() call indexes the column added just before it, so guid and user_id get
            // indexes and no other column does; moving a call moves the index.
            indexed()
            addColumn(COLUMN_USER_ID, TYPE.INTEGER)
            indexed()
            addColumn(COLUMN_PLAN_DEFINITION_ID, TYPE.INTEGER)
            addColumn(COLUMN_START, TYPE.INTEGER)
            addColumn(COLUMN_END, TYPE.INTEGER)
            addColumn(COLUMN_MODIFIED, TYPE.INTEGER)
            addColumn(COLUMN_DATE, TYPE.INTEGER)
            addColumn(COLUMN_CREATED, TYPE.INTEGER)
            addColumn(COLUMN_ARCHIVED, TYPE.INTEGER)
            addColumn(COLUMN_HEART_RATE_SESSION)
            addColumn(COLUMN_HEART_RATE_SESSION_TIMESTAMP, TYPE.INTEGER)
            addColumn(COLUMN_GPS_START_POINT)
            addColumn(COLUMN_GPS_PATH)
            addColumn(COLUMN_PAUSES)
            // deleted and dirty default to 0, so a row inserted without them counts as not deleted
            // and already synced. The sync only sends rows whose dirty is 1.
            addColumnWithConstraints(COLUMN_DELETED, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(COLUMN_DIRTY, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            createTable()
        }
    }

    /**
     * Left empty, so an existing database keeps the columns it was created with; a column added in
     * onCreate only reaches new databases unless this method also adds it.
     */
    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val TABLE_NAME = "training_session"
        const val COLUMN_GUID = "guid"
        const val COLUMN_USER_ID = "user_id"
        const val COLUMN_PLAN_DEFINITION_ID = "plan_definition_id"
        const val COLUMN_START = "start_timestamp"
        const val COLUMN_END = "timestamp_completed"
        const val COLUMN_MODIFIED = "modified"
        const val COLUMN_DATE = "date"
        const val COLUMN_CREATED = "timestamp_created"
        const val COLUMN_ARCHIVED = "archived_at"
        const val COLUMN_HEART_RATE_SESSION = "heart_rate"
        const val COLUMN_HEART_RATE_SESSION_TIMESTAMP = "heart_rate_session_timestamp"
        const val COLUMN_GPS_START_POINT = "gps_start_point"
        const val COLUMN_GPS_PATH = "gps_relative_path"
        const val COLUMN_PAUSES = "pauses"
        const val COLUMN_DELETED = "deleted"
        const val COLUMN_DIRTY = "dirty"
    }
}
