/*
 * Creates the recent search table through the shared table builder. Each row is one opened search:
 * its club, result type, local and remote activity definition ids, image, title, pro flag and the
 * time it was opened. RecentSearchRepository filters on club_id and sorts on timestamp, and the
 * insert, update and delete operations write through the same column constants. onUpgrade does
 * nothing.
 */
package velrato.android.virtuagym.domain.db.recentsearch

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

/**
 * Stores the explore searches the user opened, per club, with the columns RecentSearchMapper reads
 * and writes.
 */
class RecentSearchTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            addColumn(COLUMN_CLUB_ID, DatabaseUtils.TYPE.INTEGER)
            // indexed() comes right after the club id column, the column that the repository's
            // query and DeleteRecentSearches filter on.
            indexed()
            // Type is NOT NULL, so an insert whose values lack it fails.
            addColumnWithConstraints(COLUMN_TYPE, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
            // The local and remote ids have no constraint and may be null, as the nullable ids of
            // RecentSearchItem allow.
            addColumn(COLUMN_LOCAL_ID, DatabaseUtils.TYPE.INTEGER)
            addColumn(COLUMN_REMOTE_ID, DatabaseUtils.TYPE.INTEGER)
            addColumn(COLUMN_IMAGE_ID, DatabaseUtils.TYPE.TEXT)
            addColumn(COLUMN_TITLE, DatabaseUtils.TYPE.TEXT)
            addColumnWithConstraints(COLUMN_IS_PRO, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.DEFAULT_ZERO)
            // The repository orders by this column descending, so it decides which five searches
            // are shown.
            addColumn(COLUMN_TIMESTAMP, DatabaseUtils.TYPE.INTEGER)
            createTable()
        }
    }

    /**
     * The table was added at schema version 120 (FitnessDatabase) and has not changed since.
     */
    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no-op
    }

    companion object {
        const val TABLE_NAME = "recent_search"
        const val COLUMN_CLUB_ID = "club_id"
        const val COLUMN_TYPE = "type"
        const val COLUMN_LOCAL_ID = "local_id"
        const val COLUMN_REMOTE_ID = "remote_id"
        const val COLUMN_IMAGE_ID = "image_id"
        const val COLUMN_TITLE = "title"
        const val COLUMN_IS_PRO = "is_pro"
        const val COLUMN_TIMESTAMP = "timestamp"
    }
}
