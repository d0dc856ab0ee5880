/*
 * Defines the fitgroup table. onCreate builds it with the DatabaseUtils table builder, and
 * onUpgrade changes nothing. The companion constants name the table and its columns for the code
 * that reads and writes groups.
 */
package velrato.android.common.domain.db.group

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/** The groups the user sees, one row per group id. */
class GroupTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            // The group id is the primary key, so a second row with an id that is already stored
            // cannot be inserted next to the first.
            addColumnWithConstraints(COLUMN_GROUP_ID, TYPE.INTEGER, CONSTRAINT.PRIMARY_KEY)
            addColumn(COLUMN_NAME, TYPE.TEXT)
            addColumn(COLUMN_DESCRIPTION, TYPE.TEXT)
            addColumn(COLUMN_IMAGE, TYPE.TEXT)
            // The member count and the two flags default to 0 when a row omits them. Such a row
            // holds no members, not a member and no pending invitation.
            addColumnWithConstraints(COLUMN_NR_MEMBERS, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(COLUMN_IS_MEMBER, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(COLUMN_PENDING_INVITATION, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumn(COLUMN_MODIFIED, TYPE.INTEGER)
            createTable()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val TABLE_NAME = "fitgroup"
        const val COLUMN_GROUP_ID = "group_id"
        const val COLUMN_NAME = "name"
        const val COLUMN_DESCRIPTION = "description"
        const val COLUMN_IMAGE = "image"
        const val COLUMN_NR_MEMBERS = "nr_members"
        const val COLUMN_IS_MEMBER = "is_member"
        const val COLUMN_PENDING_INVITATION = "pending_invitation"
        const val COLUMN_MODIFIED = "modified"
    }
}
