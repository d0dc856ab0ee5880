/*
 * Defines the SQLite schema of the member permissions table, which MemberPermissionsRepository
 * queries by member_id, permission and granted = 1. onCreate builds the table once, and onUpgrade
 * leaves it unchanged for every version.
 */
package velrato.android.coaching.domain.db.permission

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/** What the staff may do with a member's data, one row per member and permission. */
class MemberPermissionsTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            addColumnWithConstraints(COLUMN_MEMBER_ID, TYPE.INTEGER, CONSTRAINT.NOTNULL)
            addColumn(COLUMN_CLUB_ID, TYPE.INTEGER)
            addColumnWithConstraints(COLUMN_PERMISSION, TYPE.TEXT, CONSTRAINT.NOTNULL)
            // Granted defaults to 0, so a row inserted without a value counts as not granted under
            // the repository's granted = 1 filter.
            addColumnWithConstraints(COLUMN_GRANTED, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            createTable()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        /**
         * The repository's query uses these same names, so renaming one changes both the schema
         * and the lookup.
         */
        const val TABLE_NAME = "member_permissions"
        const val COLUMN_MEMBER_ID = "member_id"
        const val COLUMN_CLUB_ID = "club_id"
        const val COLUMN_PERMISSION = "permission"
        const val COLUMN_GRANTED = "granted"
    }
}
