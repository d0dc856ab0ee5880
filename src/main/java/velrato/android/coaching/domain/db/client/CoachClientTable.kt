package velrato.android.coaching.domain.db.client

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/** The coach's clients, one row per club member the coach coaches. */
class CoachClientTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            addColumnWithConstraints(COLUMN_MEMBER_ID, TYPE.INTEGER, CONSTRAINT.NOTNULL)
            addColumn(COLUMN_USER_ID, TYPE.INTEGER)
            addColumn(COLUMN_CLUB_ID, TYPE.INTEGER)
            addColumn(COLUMN_NAME, TYPE.TEXT)
            addColumn(COLUMN_EMAIL, TYPE.TEXT)
            addColumn(COLUMN_AVATAR, TYPE.TEXT)
            addColumnWithConstraints(COLUMN_IS_ACTIVE, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(COLUMN_IS_PRO, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumn(COLUMN_LAST_ACTIVITY, TYPE.INTEGER)
            addColumn(COLUMN_MODIFIED, TYPE.INTEGER)
            createTable()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val TABLE_NAME = "coach_client"
        const val COLUMN_MEMBER_ID = "member_id"
        const val COLUMN_USER_ID = "user_id"
        const val COLUMN_CLUB_ID = "club_id"
        const val COLUMN_NAME = "name"
        const val COLUMN_EMAIL = "email"
        const val COLUMN_AVATAR = "avatar"
        const val COLUMN_IS_ACTIVE = "is_active"
        const val COLUMN_IS_PRO = "is_pro"
        const val COLUMN_LAST_ACTIVITY = "last_activity"
        const val COLUMN_MODIFIED = "modified"
    }
}
