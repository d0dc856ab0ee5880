/*
 * Defines the SQLite table of on-demand videos through the shared table builder: an id column,
 * integer video, club, duration and modified columns, text title, description, URL and category
 * columns, and a deleted flag. onCreate builds the table once. onUpgrade changes nothing, so a
 * schema change here reaches only new installs. The companion constants are the column names other
 * code queries with, such as the club id filter used when replacing stored videos.
 */
package velrato.android.features.vod.domain.db

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/** The club's on-demand workout videos. */
class VideoOnDemandVideoTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            addColumn(COLUMN_VIDEO_ID, TYPE.INTEGER)
            addColumn(COLUMN_CLUB_ID, TYPE.INTEGER)
            addColumn(COLUMN_TITLE, TYPE.TEXT)
            addColumn(COLUMN_DESCRIPTION, TYPE.TEXT)
            addColumn(COLUMN_THUMBNAIL_URL, TYPE.TEXT)
            addColumn(COLUMN_VIDEO_URL, TYPE.TEXT)
            addColumn(COLUMN_DURATION, TYPE.INTEGER)
            addColumn(COLUMN_CATEGORY, TYPE.TEXT)
            addColumn(COLUMN_MODIFIED, TYPE.INTEGER)
            // The DEFAULT_ZERO constraint gives rows inserted without a deleted value a 0 in that
            // column.
            addColumnWithConstraints(COLUMN_DELETED, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            createTable()
        }
    }

    /**
     * Because nothing runs here, a column added to onCreate would be missing on already-created
     * tables.
     */
    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        /**
         * These names are used directly in SQL strings elsewhere, so renaming one changes the
         * schema and every query that uses it.
         */
        const val TABLE_NAME = "video_on_demand_video"
        const val COLUMN_VIDEO_ID = "video_id"
        const val COLUMN_CLUB_ID = "club_id"
        const val COLUMN_TITLE = "title"
        const val COLUMN_DESCRIPTION = "description"
        const val COLUMN_THUMBNAIL_URL = "thumbnail_url"
        const val COLUMN_VIDEO_URL = "video_url"
        const val COLUMN_DURATION = "duration"
        const val COLUMN_CATEGORY = "category"
        const val COLUMN_MODIFIED = "modified"
        const val COLUMN_DELETED = "deleted"
    }
}
