/*
 * Schema of the banner table in the app database. onCreate adds the columns one by one with the
 * shared table builder and then creates the table; onUpgrade leaves it unchanged for every
 * version. The companion holds the table and column names that other banner code works with; for
 * example, the delete and insert operations are keyed on banner_id.
 */
package velrato.android.common.domain.db.banner

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

/** The clubs' banners, one row per banner id; validity bounds are seconds, timestamps milliseconds. */
class BannerTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE).apply {
            // Making banner_id the primary key is what lets an insert with replace-on-conflict
            // overwrite a stored banner that has the same id.
            addColumnWithConstraints(ID, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.PRIMARY_KEY)
            addColumn(TITLE)
            addColumn(IMAGE)
            addColumn(LINK)
            addColumn(APP_LINK)
            addColumn(APP_LINK_DATA)
            addColumn(VALID_FROM, DatabaseUtils.TYPE.INTEGER)
            addColumn(VALID_TILL, DatabaseUtils.TYPE.INTEGER)
            // club_id may not be null, so inserting a banner without one fails.
            addColumnWithConstraints(CLUB_ID, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
            indexed()
            // target and deleted start at zero when an insert leaves them out.
            addColumnWithConstraints(TARGET, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(DELETED, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.DEFAULT_ZERO)
            addColumn(TIMESTAMP_CREATED, DatabaseUtils.TYPE.INTEGER)
            addColumn(TIMESTAMP_EDIT, DatabaseUtils.TYPE.INTEGER)
            createTable()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val TABLE = "banner"
        const val ID = "banner_id"
        const val TITLE = "title"
        const val IMAGE = "image"
        const val LINK = "link"
        const val APP_LINK = "app_link"
        const val APP_LINK_DATA = "app_link_data"
        const val VALID_FROM = "valid_from"
        const val VALID_TILL = "valid_till"
        const val CLUB_ID = "club_id"
        const val TARGET = "target"
        const val DELETED = "deleted"
        const val TIMESTAMP_CREATED = "timestamp_created"
        const val TIMESTAMP_EDIT = "timestamp_edit"
    }
}
