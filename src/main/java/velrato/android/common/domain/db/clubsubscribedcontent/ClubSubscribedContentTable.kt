/*
 * Declares the table of a club's subscribed content packages; both ClubRepository and the replace
 * operation find a club's rows by COLUMN_CLUB_ID.
 */
package velrato.android.common.domain.db.clubsubscribedcontent

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/** The content packages a club subscribed to, one row per club and package. */
class ClubSubscribedContentTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            // Every row must name its club; the content columns may be null.
            addColumnWithConstraints(COLUMN_CLUB_ID, TYPE.INTEGER, CONSTRAINT.NOTNULL)
            // No unique constraint covers club and content, so the same package can be stored
            // twice for one club. ReplaceSubscribedContentForClubs deletes first to avoid this.
            addColumn(COLUMN_CONTENT_ID, TYPE.INTEGER)
            addColumn(COLUMN_CONTENT_TYPE, TYPE.TEXT)
            createTable()
        }
    }

    /**
     * Columns added to onCreate later reach only newly created databases.
     */
    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val TABLE_NAME = "club_subscribed_content"
        const val COLUMN_CLUB_ID = "club_id"
        const val COLUMN_CONTENT_ID = "content_id"
        const val COLUMN_CONTENT_TYPE = "content_type"
    }
}
