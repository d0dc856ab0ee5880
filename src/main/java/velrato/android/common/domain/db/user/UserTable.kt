/*
 * Defines the user table of the SQLite database. onCreate builds it with the DatabaseUtils table
 * builder, and onUpgrade changes nothing. The companion constants name the table and its columns
 * for the code that reads and writes users.
 */
package velrato.android.common.domain.db.user

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/** Users the app shows (profiles, authors), one row per user id. */
class UserTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            // The user id is the primary key, so the table holds at most one row per user.
            addColumnWithConstraints(COLUMN_USER_ID, TYPE.INTEGER, CONSTRAINT.PRIMARY_KEY)
            addColumn(COLUMN_USERNAME, TYPE.TEXT)
            addColumn(COLUMN_DISPLAY_NAME, TYPE.TEXT)
            addColumn(COLUMN_AVATAR, TYPE.TEXT)
            addColumn(COLUMN_COVER_IMAGE, TYPE.TEXT)
            // The pro and following flags default to 0 when a row omits them; the modified column
            // has no default.
            addColumnWithConstraints(COLUMN_IS_PRO, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(COLUMN_FOLLOWING, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumn(COLUMN_MODIFIED, TYPE.INTEGER)
            createTable()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val TABLE_NAME = "user"
        const val COLUMN_USER_ID = "user_id"
        const val COLUMN_USERNAME = "username"
        const val COLUMN_DISPLAY_NAME = "display_name"
        const val COLUMN_AVATAR = "avatar"
        const val COLUMN_COVER_IMAGE = "cover_image"
        const val COLUMN_IS_PRO = "is_pro"
        const val COLUMN_FOLLOWING = "following"
        const val COLUMN_MODIFIED = "modified"
    }
}
